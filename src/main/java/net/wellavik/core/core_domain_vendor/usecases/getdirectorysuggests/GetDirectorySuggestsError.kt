/*
 * Suggestions-specific error response; ThrowableError keeps the failure that produced it as its
 * cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetDirectorySuggestsError : ErrorResponse() {

    class ThrowableError(override val cause: Throwable) : GetDirectorySuggestsError()
}
