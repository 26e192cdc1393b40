/*
 * Turns contacts into one flat list of letter headers, each followed by that letter's contacts
 * sorted by fullName(). Every contact except a group's last is flagged to draw a separator, and
 * the input items are changed in place.
 */
package net.wellavik.planner.ui.extensions

import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem

/**
 * This extension function takes a list of [ContactAgendaItem.ContactItem] and groups it by first letter of name.
 */
fun List<ContactAgendaItem.ContactItem>.groupByFirstLetter(): List<ContactAgendaItem> =
        this.groupBy { it.fullName().uppercase().first() }
                .mapValues { contactsByLetter ->
                    contactsByLetter.value.sortedBy { it.fullName() }.map { contact ->
                        contact.apply { this.drawSeparator = true }
                    }.apply {
                        // Groups from groupBy are never empty, so last() is always present. For
                        // example, Bea and bob under B end as Bea true, bob false. An empty
                        // fullName() makes first() throw.
                        this.last().drawSeparator = false
                    }
                }
                .mapKeys { ContactAgendaItem.HeaderLetter(it.key.toString()) }
                .toList()
                .sortedBy { (key, _) -> key.letter }
                .fold(mutableListOf()) { contactList, pair ->
                    contactList.apply {
                        add(pair.first)
                        addAll(pair.second)
                    }
                }
