/*
 * Website fields, all nullable and defaulting to null, so WeddingWebsiteEntity() is fully empty.
 */
package net.wellavik.core.domain.guest.domain.entities.invitations

data class WeddingWebsiteEntity(
    val adminUrl: String? = null,
    val couplePath: String? = null,
    val path: String? = null,
    val premiumUrl: String? = null
)
