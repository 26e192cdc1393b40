/*
 * Holds an optional numeric id and title for a remote vendor category.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.vendor

data class RemoteVendorCategoryEntity(
    val id: Int? = null,
    val title: String? = null
)
