/*
 * Fills a ShopViewHolder from a ShopEntity, taking the retina background when the holder was built
 * with alternate set and the original otherwise.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder

import net.wellavik.domain.homescreen.shop.ShopEntity

fun ShopViewHolder.bind(
    card: ShopEntity,
    action: () -> Unit
) {
    // binding data
    this.apply {
        setTitle(card.title)
        setSubtitle(card.description)
        imageUrl = if (alternate) card.backgroundRetina else card.backgroundOriginal
        setButtonText(card.buttonTitle)
        this.action = action
    }
}
