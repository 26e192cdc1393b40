/*
 * Failure type for adding a vendor. NotAdded carries the optional cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.addvendor

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddVendorError : ErrorResponse() {
  data class NotAdded(override val cause: Throwable? = null) : AddVendorError()
}
