/*
 * Fills a CardViewHolder from a registry card and uses the retina background only for alternate
 * holders.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder

import net.wellavik.domain.homescreen.registry.RegistryEntity

fun CardViewHolder.bind(card: RegistryEntity, action: () -> Unit) {
    setTitle(card.title)
    setSubtitle(card.subtitle)
    setButtonText(card.buttonText)
    setImageUrl(
        (if (isAlternate()) {
            card.backgroundRetina
        } else {
            card.backgroundOriginal
        })
    )
    // Replaces any action from an earlier bind, because both click listeners read this field.
    this.action = action
}
