/*
 * Result of adding a vendor, holding only the nullable url from the response.
 */
package net.wellavik.domain.homescreen.vendorsearch.model

data class VendorSearchAddEntity(
    val url: String?
)
