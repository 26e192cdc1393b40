/*
 * Bundles a nullable table with item and custom-type lists; with no arguments the table is null
 * and both lists are empty.
 */
package net.wellavik.core.domain.guest.domain.entities.table

data class TableResponseEntity constructor(
        val table: TableEntity? = null,
        val tableItemList: List<TableItemEntity> = listOf(),
        val customTableTypeList: List<CustomTableTypeEntity> = listOf()
)
