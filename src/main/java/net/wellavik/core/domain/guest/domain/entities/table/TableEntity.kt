/*
 * Immutable table value nesting a CustomTableTypeEntity; every property has a default, so it can
 * be built with no arguments.
 */
package net.wellavik.core.domain.guest.domain.entities.table

data class TableEntity constructor(
        val customType: CustomTableTypeEntity = CustomTableTypeEntity(),
        val id: Int = -1,
        val name: String = "",
        val size: Int = 0,
        val type: String = ""
)
