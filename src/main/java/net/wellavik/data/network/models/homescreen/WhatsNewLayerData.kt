/*
 * Card model with nested plain classes for a carousel of image-and-URL items and an optional
 * button; every field is nullable and defaults to null.
 */
package net.wellavik.data.network.models.homescreen

class WhatsNewLayerData(
    val title: String? = null,
    val subtitle: String? = null,
    val carousel: CarouselData? = null,
    val button: ButtonData? = null
) : CardData() {

    class CarouselData(
        val title: String? = null,
        val items: List<CarouselItemData>? = null
    )

    class CarouselItemData(
        val imageURL: String? = null,
        val url: String? = null
    )

    class ButtonData(
        val title: String? = null,
        val url: String? = null
    )
}
