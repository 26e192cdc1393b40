/*
 * Pairs an optional title with an optional URL for a link.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

data class RemoteLinkEntity(
    val title: String?,
    val url: String?
)
