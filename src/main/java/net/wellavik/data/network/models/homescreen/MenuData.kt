/*
 * Describes one menu entry, which can nest further entries through submenu.
 */
package net.wellavik.data.network.models.homescreen

data class MenuData(
    val title: String,
    val icon: String,
    val url: String,
    val badge: Int,
    val submenu: List<MenuData>?,
    val trackingParams: TrackShowData?
)
