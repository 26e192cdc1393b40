/*
 * Sealed error family for the guests not added use case; NotFound2 requires an explicit, possibly
 * null cause.
 */
package net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class GuestsNotAddedToEventError : ErrorResponse() {
    @Suppress("ClassNaming","Deprecation")
    internal class NotFound2(override val cause: Throwable?) : GuestsNotAddedToEventError()
}
