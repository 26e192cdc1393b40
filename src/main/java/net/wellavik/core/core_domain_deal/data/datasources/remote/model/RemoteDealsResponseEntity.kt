/*
 * Gson model of the deals payload inside the envelope, where JSON "items" fills deals and "image"
 * fills imageUrl. Every field defaults to null when its key is absent.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote.model

import com.google.gson.annotations.SerializedName

data class RemoteDealsResponseEntity(
    val title: String? = null,
    val description: String? = null,
    val link: RemoteLink? = null,
    @SerializedName(value = "items")
    val deals: List<Item>? = null
) {
    data class Item(
        val id: Int? = null,
        val name: String? = null,
        val title: String? = null,
        val description: String? = null,
        @SerializedName(value = "image")
        val imageUrl: String? = null
    )
}
