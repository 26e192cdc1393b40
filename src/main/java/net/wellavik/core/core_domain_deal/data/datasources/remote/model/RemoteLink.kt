/*
 * Gson model of a link, where arrow, url and title are each null when absent from the JSON.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote.model

import com.google.gson.annotations.SerializedName

data class RemoteLink(
    @SerializedName(value = "arrow")
    val arrow: String? = null,
    @SerializedName(value = "url")
    val url: String? = null,
    @SerializedName(value = "title")
    val title: String? = null
)
