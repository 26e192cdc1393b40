/*
 * Fills an item holder with the item's image and the card-wide title passed by the adapter.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import net.wellavik.domain.homescreen.dresses.DressItemEntity

fun DressesItemViewHolder.bind(item: DressItemEntity, title: String?) = with(item) {
    setImageUrl(imageUrl)
    setTitle(title)
}
