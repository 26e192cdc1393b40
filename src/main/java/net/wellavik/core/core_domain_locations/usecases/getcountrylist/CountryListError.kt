/*
 * Defines a sealed error type for country-list failures that carries the originating cause.
 */
package net.wellavik.core.core_domain_locations.usecases.getcountrylist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class CountryListError : ErrorResponse() {
    class CountryListCauseError(override val cause: Throwable) : CountryListError()
}
