/*
 * Holds a single nullable Response, so callers must handle its absence.
 */
package net.wellavik.data.network.models.homescreen

data class VendorData(
    val response: Response?
)
