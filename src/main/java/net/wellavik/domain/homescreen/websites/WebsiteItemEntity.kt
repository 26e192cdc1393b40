/*
 * Holds one website entry of the websites card: name, thumbnails and an optional link.
 */
package net.wellavik.domain.homescreen.websites

data class WebsiteItemEntity(
        val name: String,
        val thumb: String,
        val thumb2x: String,
        val link: WebsiteLink?
) {
    class WebsiteLink(title: String, val url: String) {

    }
}
