/*
 * Row model for the contact list: a header letter, or a selectable contact whose subclasses supply
 * the name.
 */
package net.wellavik.planner.ui.adapters.contactagenda

sealed interface ContactAgendaItem {
    data class HeaderLetter(val letter: String) : ContactAgendaItem

    abstract class ContactItem(
        var isSelected: Boolean = false,
        var drawSeparator: Boolean = true
    ) : ContactAgendaItem {
        abstract fun fullName(): String
    }
}
