/*
 * Binds one album item: its url becomes the image, and the action becomes the holder's image click
 * handler.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album

import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity

fun GuestsAppAlbumViewHolder.bind(
    card: GuestsAppItemEntity,
    action: () -> Unit
) {
    setImageUrl(imageUrl = card.url)
    setClickAction(action = action)
}
