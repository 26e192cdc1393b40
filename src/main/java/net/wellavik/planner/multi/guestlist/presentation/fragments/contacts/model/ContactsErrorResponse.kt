/*
 * Error type for the contacts screen, carrying an optional throwable as its cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model

sealed class ContactsErrorResponse : net.wellavik.libraries.base.classes.ErrorResponse() {
    class ThrowableContactsError(override val cause: Throwable? = null) : ContactsErrorResponse()
}
