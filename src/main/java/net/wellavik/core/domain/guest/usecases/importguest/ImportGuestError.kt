/*
 * Defines the import use case's own failure, with an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.importguest

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class ImportGuestError : ErrorResponse() {
    internal data class NotImported(override val cause: Throwable? = null) : ImportGuestError()
}
