/*
 * Carries only a nullable URL from a remote vendor response.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

data class RemoteSearchVendorAddedEntity(
    val url: String?
)
