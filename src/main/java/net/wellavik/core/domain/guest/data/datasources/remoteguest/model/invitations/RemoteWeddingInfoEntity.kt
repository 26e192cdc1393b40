/*
 * Carries wedding details with a nested website record; every property is nullable and defaults to
 * null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

data class RemoteWeddingInfoEntity(
    val userName: String? = null,
    val partnerName: String? = null,
    val date: Long? = null,
    val location: String? = null,
    val vendorId: Int? = null,
    val website: RemoteWeddingWebsiteEntity? = null,
)
