/*
 * Wraps a single RecommendedVendorResponse, which may be null.
 */
package net.wellavik.data.network.models.homescreen

data class RecommendedVendorData(
    val response: RecommendedVendorResponse?
)
