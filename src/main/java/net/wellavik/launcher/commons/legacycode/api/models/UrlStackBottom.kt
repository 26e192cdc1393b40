/*
 * Gson model wrapping one URL read from the "url" key.
 */
package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

class UrlStackBottom(
    @SerializedName("url")
    val url: String
)
