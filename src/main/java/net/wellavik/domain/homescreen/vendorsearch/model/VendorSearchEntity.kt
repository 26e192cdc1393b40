/*
 * Vendor search result, holding the mapped items and an optional link for adding a vendor.
 */
package net.wellavik.domain.homescreen.vendorsearch.model

data class VendorSearchEntity(
    val items: List<VendorSearchItemEntity>?,
    val addVendorLink: String?
)
