package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

/**
 * The more menu: the user's header, the menu entries and the URL lists that steer the bars.
 */
class Menu(
    @SerializedName("user")
    val user: UserMenu? = null,
    @SerializedName("menu")
    val menu: List<ItemMenu>? = null,
    @SerializedName("hideBarsUrls")
    val hideBarsUrls: List<UrlHideBar>? = null,
    @SerializedName("stackBottomUrls")
    val stackBottomUrls: List<UrlStackBottom>? = null
)
