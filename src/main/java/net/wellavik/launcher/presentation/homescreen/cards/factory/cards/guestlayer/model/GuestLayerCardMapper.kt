/*
 * Converts the domain entity into the card model, copying the three texts and leaving
 * onButtonClick null.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model

import net.wellavik.domain.homescreen.main.model.GuestLayerCardEntity

fun GuestLayerCardEntity.map(): GuestLayerCard {
    return GuestLayerCard(
        title = title,
        subtitle = subtitle,
        buttonTitle = buttonTitle,
    )
}
