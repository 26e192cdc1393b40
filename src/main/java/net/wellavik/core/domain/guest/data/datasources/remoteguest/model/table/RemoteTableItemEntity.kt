/*
 * Holds a table type's size, min and max size; every field is nullable.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table

data class RemoteTableItemEntity(
    val maxSize: Int? = null,
    val minSize: Int? = null,
    val size: Int? = null,
    val type: String? = null,
)
