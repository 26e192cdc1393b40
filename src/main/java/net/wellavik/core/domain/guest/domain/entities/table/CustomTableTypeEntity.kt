/*
 * Immutable id-and-title value; with no arguments, id defaults to -1.
 */
package net.wellavik.core.domain.guest.domain.entities.table

data class CustomTableTypeEntity constructor(
        val id: Int = -1,
        val title: String = ""
)
