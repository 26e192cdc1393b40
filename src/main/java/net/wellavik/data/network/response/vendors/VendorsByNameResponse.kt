package net.wellavik.data.network.response.vendors

import net.wellavik.data.network.models.vendors.ProvidersVendor

/**
 * Vendors found by a directory search; null when the payload has none.
 */
data class VendorsByNameResponse(
    val vendors: MutableList<ProvidersVendor>?
)
