/*
 * Sets the holder's title from the item name, and its image URL from thumb2x when isRetina is
 * true, else from thumb.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import net.wellavik.domain.homescreen.websites.WebsiteItemEntity

fun WebsiteCardViewHolder.bind(card: WebsiteItemEntity) {
    setTitle(card.name)
    val url = when {
        isRetina -> card.thumb2x
        else -> card.thumb
    }
    imageUrl = url
}
