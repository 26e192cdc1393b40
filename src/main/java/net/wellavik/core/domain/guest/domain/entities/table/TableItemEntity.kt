/*
 * Immutable min, max and current size plus a type; the numbers default to zero.
 */
package net.wellavik.core.domain.guest.domain.entities.table

data class TableItemEntity constructor(
        val maxSize: Int = 0,
        val minSize: Int = 0,
        val size: Int = 0,
        val type: String = ""
)
