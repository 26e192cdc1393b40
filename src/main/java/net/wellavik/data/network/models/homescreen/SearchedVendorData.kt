/*
 * Wraps one nullable SearchedVendorResponse under a single response field.
 */
package net.wellavik.data.network.models.homescreen

data class SearchedVendorData(
    val response: SearchedVendorResponse?
)
