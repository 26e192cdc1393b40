/*
 * Describes one website entry; Gson's SerializedName fills thumb2x from the JSON key "thumb@2x",
 * because that key cannot be used as a Kotlin property name.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

data class WebsitesDataItem(
    val name : String?,
    val thumb : String?,
    @SerializedName("thumb@2x")
    val thumb2x : String?,
    val link : LinkData?
)
