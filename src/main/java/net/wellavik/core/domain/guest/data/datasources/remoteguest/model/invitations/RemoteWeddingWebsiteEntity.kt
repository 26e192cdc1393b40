/*
 * Groups the website's path and URL strings; each is nullable and defaults to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

data class RemoteWeddingWebsiteEntity(
    val adminUrl: String? = null,
    val couplePath: String? = null,
    val path: String? = null,
    val premiumUrl: String? = null,
)
