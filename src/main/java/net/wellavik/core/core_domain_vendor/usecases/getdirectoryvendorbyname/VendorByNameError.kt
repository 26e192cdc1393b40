/*
 * Errors of the vendor-by-name lookup; its one case carries a bad request's cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class VendorByNameError : ErrorResponse() {
    class BadRequestError(override val cause: Throwable?) : VendorByNameError()
}
