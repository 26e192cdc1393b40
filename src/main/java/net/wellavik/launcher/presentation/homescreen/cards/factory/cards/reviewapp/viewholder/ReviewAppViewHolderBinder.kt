/*
 * Copies a ReviewAppEntity into the holder's properties, whose setters update the views at once,
 * and installs the dislike and like callbacks used by the action buttons.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder

import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity

fun ReviewAppViewHolder.bind(
    card: ReviewAppEntity,
    onDontLikeAppClicked: () -> Unit,
    onLikeAppClicked: () -> Unit
) {
    title = card.title
    subtitle = card.description
    negativeActionText = card.noReviewButtonText
    positiveActionText = card.yesReviewButtonText
    imageUrl = card.iconURL
    onDontLikeClick = onDontLikeAppClicked
    onLikeClick = onLikeAppClicked
}
