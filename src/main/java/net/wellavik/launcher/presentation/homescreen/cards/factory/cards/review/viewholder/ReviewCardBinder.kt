/*
 * Fills a ReviewCardViewHolder's views from a ReviewEntity and installs the rating and button
 * callbacks; the resume is formatted last, with the vendor minimum and maximum.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder

import net.wellavik.domain.homescreen.review.ReviewEntity

fun ReviewCardViewHolder.bind(card: ReviewEntity, onRated: (Int) -> Unit, onButtonAction: () -> Unit) {
    setTitle(card.title)
    setVendor(card.vendor)
    loadImage(card.image)
    setLegendTitle(card.legendTitle)
    setLegend(card.legend)
    setRatingListener(onRated)
    setButtonAction(onButtonAction)
    setResume(card.resume, card.reviewVendorMin, card.reviewVendorMax)
}
