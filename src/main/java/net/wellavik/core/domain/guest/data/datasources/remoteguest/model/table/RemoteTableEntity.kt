/*
 * Describes one table, optionally with a nested custom type; all fields default to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table

data class RemoteTableEntity(
    val customType: RemoteCustomTableTypeEntity? = null,
    val id: Int? = null,
    val name: String? = null,
    val size: Int? = null,
    val type: String? = null,
)
