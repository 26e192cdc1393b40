/*
 * Gson model pairing a URL with its visibility and lock modes, all three required strings.
 */
package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

class UrlHideBar(
    @SerializedName("url")
    val url: String,
    @SerializedName("visibilityMode")
    val visibilityMode: String,
    @SerializedName("lockMode")
    val lockMode: String
)
