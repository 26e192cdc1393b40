/*
 * Failure type of the get-all-deals use case; NotFound carries an optional underlying cause.
 */
package net.wellavik.core.core_domain_deal.usecases.getalldeals

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetAllDealsError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetAllDealsError()
}
