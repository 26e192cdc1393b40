/*
 * Copies a network deal item into an Offer.
 */
package net.wellavik.launcher.presentation.homescreen.model.offer

import net.wellavik.data.network.models.homescreen.MainDealsItems

val MainDealsItems.toOffer : Offer get() {
    // The item's isNew flag becomes isNewDeal.
    return Offer(id, name, title, description, image, isNew)
}
