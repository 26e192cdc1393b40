/*
 * Vendor-search error type, so a missing vendor stays distinct from generic ErrorResponse cases.
 */
package net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class VendorSearchError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : VendorSearchError()
}
