/*
 * Errors of the vendor directory search; its one case carries a not-found cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class VendorDirectoryError : ErrorResponse() {
    class NotFoundError(override val cause: Throwable?) : VendorDirectoryError()
}
