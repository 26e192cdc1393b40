package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of the more menu; entries with a submenu are groups.
 */
class ItemMenu(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("anchor")
    val anchor: String? = null,
    @SerializedName("link")
    val link: String,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("badge")
    var badge: String? = null,
    @SerializedName("submenu")
    val submenu: List<ItemMenu>? = null
)
