/*
 * Immutable group record: a numeric id and a name, both defaulted.
 */
package net.wellavik.core.domain.guest.domain.entities.group

data class GroupEntity(
    val id: Int = 0,
    val name: String = ""
)
