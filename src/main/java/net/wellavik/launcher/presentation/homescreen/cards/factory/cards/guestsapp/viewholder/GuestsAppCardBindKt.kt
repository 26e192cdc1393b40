/*
 * Fills a guests-app card holder from its entity through the holder's setters. Compact holders get
 * the retina image, and album items are pushed only when the entity has any.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder

import net.wellavik.domain.homescreen.guest.GuestsAppEntity

fun GuestsAppCardViewHolder.bind(
    card: GuestsAppEntity,
    openFirstImage: Boolean,
    action: () -> Unit
) {
    setTitle(title = card.title)
    setSubtitle(subtitle = card.subtitle)
    setButtonTitle(buttonTitle = card.linkTitle)
    setButtonAction(action = action)
    val imageUrl = if (isCompact()) card.retinaImageUrl else card.originalImageUrl
    setImageUrl(imageUrl = imageUrl)
    with(card.items.isNotEmpty()) {
        // The album replaces the empty layout only when allowed and there are items
        setEmptyVisible(show = !(openFirstImage && this))
        // Items are loaded even when openFirstImage is false, in which case the album stays
        // hidden.
        if (this) {
            setAlbumItems(items = card.items)
            refreshAlbum()
        }
    }
}
