/*
 * Maps one searched vendor onto a VendorViewHolder. A negative rating hides the rating badge and
 * the description and sets the bar to 0, while zero reviews hides only the review count, whose
 * text is still set. Example: a rating of -1 gives a bar of 0f, and 4.5 stays 4.5.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder

import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity

fun VendorViewHolder.bind(item: SearchedVendorItemEntity) {
    this.setIconVisible(item.saved)
    this.setBadgeVisible(item.rating >= 0)
    this.setSubtitleVisible(item.numReviews > 0)
    this.setDescriptionHighlighted(item.isMatch)
    this.setDescriptionVisible(item.rating >= 0)
    this.setImageUrl(item.imageUrl)
    this.setTitle(item.title)
    this.setSubtitle(item.numReviews.toString())
    this.setDescription(item.label)
    this.setRating(if (item.rating < 0) 0f else item.rating)
}
