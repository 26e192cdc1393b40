/*
 * A shop card with a title, a description, a background and a link button, each of which may be
 * null; it extends CardData.
 */
package net.wellavik.data.network.models.homescreen

data class ShopResponse(
    val title: String?,
    val description: String?,
    val background: BackgroundData?,
    val button: LinkData?
) : CardData()
