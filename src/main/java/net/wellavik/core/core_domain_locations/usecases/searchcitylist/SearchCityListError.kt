/*
 * Defines a sealed error type for city-search failures that carries the originating cause.
 */
package net.wellavik.core.core_domain_locations.usecases.searchcitylist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SearchCityListError : ErrorResponse() {
    class SearchCityListCauseError(override val cause: Throwable) : SearchCityListError()
}
