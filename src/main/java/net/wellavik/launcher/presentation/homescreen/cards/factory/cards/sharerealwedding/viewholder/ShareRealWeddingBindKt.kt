/*
 * Copies the entity's title, description and button text onto the view holder, whose setters push
 * each into its view, and stores the click action.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder

import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity

fun ShareRealWeddingViewHolder.bind(
    card: ShareRealWeddingEntity,
    action: () -> Unit
) {
    // binding data
    this.apply {
        title = card.title
        subtitle = card.description
        buttonText = card.buttonText
        this.action = action
    }
}
