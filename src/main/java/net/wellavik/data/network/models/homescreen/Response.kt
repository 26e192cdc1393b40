/*
 * Vendor card data with totals, title, button and vendor items, all nullable, typed as a CardData
 * subtype.
 */
package net.wellavik.data.network.models.homescreen

data class Response(
    val totalVendors: String?,
    val title: String?,
    val button: LinkData?,
    val hiredVendors: String?,
    val items: List<VendorDataItem>?
): CardData()
