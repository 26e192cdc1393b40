/*
 * Groups a banner's texts, image URL and button, each defaulting to empty.
 */
package net.wellavik.core.domain.guest.domain.entities.common

data class BannerEntity(
    val button: ButtonEntity = ButtonEntity(),
    val imageUrl: String = "",
    val subtitle: String = "",
    val title: String = "",
)
