/*
 * Gson-mapped card model describing a titled group of website items, with optional link, edit and
 * share targets.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

data class WebsitesResponse(
    val title: String?,
    val description: String?,
    val link: LinkData?,
    val type: String?,
    @SerializedName("img") val imageUrl: String?,
    val items: List<WebsitesDataItem>?,
    val numVisits: String?,
    val editLink: LinkData?,
    val shareLink: LinkData?
) : CardData()
