/*
 * Fills a reward card holder from a contest entity and sets its button callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder

import net.wellavik.domain.homescreen.contest.ContestEntity

internal fun RewardCardViewHolder.bind(card: ContestEntity,
         action: () -> Unit
) {
    apply {
        setTitle(card.title)
        setHighlightedText(card.highlighted)
        setSubtitle(card.description)
        setButtonText(card.buttonText)
        // The holder's construction-time flag picks the retina background over the original.
        setImageUrl(when(useSecondaryImage) {
            true -> card.backgroundRetina
            false -> card.backgroundOriginal
        })
        this.action = action
    }
}
