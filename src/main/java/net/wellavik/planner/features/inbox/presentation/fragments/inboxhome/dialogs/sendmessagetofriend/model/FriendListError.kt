/*
 * Defines the friend list's error cases; the only one, NotFound, may carry a cause.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class FriendListError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : FriendListError()
}
