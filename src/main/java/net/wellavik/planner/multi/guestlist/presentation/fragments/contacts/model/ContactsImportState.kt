/*
 * Content states of the contacts screen: contacts parsed and shown, or selected contacts imported.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model

sealed class ContactsImportState {
    object ParsedState: ContactsImportState()
    object ImportedState: ContactsImportState()
}
