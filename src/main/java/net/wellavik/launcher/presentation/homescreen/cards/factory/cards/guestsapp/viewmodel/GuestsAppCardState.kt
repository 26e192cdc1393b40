/*
 * Defines the contract a guests card model meets: it provides the card, does tracking, and can be
 * asked to load.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel

import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface GuestsAppCardState : CardProvider<GuestsAppEntity>, CardTracker {

    /**
     * The refresh flag decides whether to reload or reuse data.
     */
    fun loadCard(refresh: Boolean)
}
