/*
 * Holds a single nullable WebsitesResponse, so callers must handle its absence.
 */
package net.wellavik.data.network.models.homescreen

data class WebsitesData(
    val response: WebsitesResponse?
)
