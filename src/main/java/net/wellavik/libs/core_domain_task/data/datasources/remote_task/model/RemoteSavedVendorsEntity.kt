/*
 * Gson model for a saved-vendors block, holding a title, a link button and a list of
 * RemoteVendorEntity items.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

data class RemoteSavedVendorsEntity(
    val title: String?,
    val link: RemoteImageOrButtonEntity?,
    val vendors: List<RemoteVendorEntity>?,
)
