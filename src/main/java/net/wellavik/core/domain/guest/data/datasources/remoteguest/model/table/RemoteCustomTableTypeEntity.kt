/*
 * Holds a custom table type's id and title, both nullable with null defaults.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table

data class RemoteCustomTableTypeEntity(
    val id: Int? = null,
    val title: String? = null,
)
