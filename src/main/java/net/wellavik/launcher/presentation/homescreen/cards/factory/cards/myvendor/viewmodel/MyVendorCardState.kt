/*
 * Joins the card-providing and card-tracking contracts for vendor team entities and adds a
 * parameterless get call that starts loading.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel

import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface MyVendorCardState : CardProvider<VendorTeamEntity>, CardTracker {
    fun get()
}
