/*
 * Contract for the guest list card's view model, joining card provision and tracking and adding
 * get() to start loading the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel

import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface GuestListCardViewModel : CardProvider<GuestListEntity>, CardTracker {

    fun get()
}
