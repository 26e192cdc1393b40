/*
 * Immutable id-and-name value; with no arguments, id defaults to -1.
 */
package net.wellavik.core.domain.guest.domain.entities.list

data class ListEntity constructor(
        val id: Int = -1,
        val name: String = ""
)
