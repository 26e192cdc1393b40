/*
 * Error returned when archiving or unarchiving conversations fails for any reason other than a
 * missing connection.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ArchiveConversationsError : ErrorResponse() {
    class NotArchived(override val cause: Throwable? = null) : ArchiveConversationsError()
}
