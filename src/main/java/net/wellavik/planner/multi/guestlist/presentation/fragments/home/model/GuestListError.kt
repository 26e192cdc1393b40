/*
 * Sealed set of guest list failures built on ErrorResponse: a wrapped throwable, an unexpected
 * case, or a message failure.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.model

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions

sealed class GuestListError : ErrorResponse() {

    /**
     * The cause defaults to null, so a failure can be raised without a throwable.
     */
    class Failure(override val cause: Throwable? = null) : GuestListError()

    object Unexpected : GuestListError()

    class MessageError(options: MessageOptions?) : GuestListError()
}
