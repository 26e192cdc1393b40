package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel

import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

/**
Type of CardProvider = DressesEntity that is the entity holding every specific info
that we want to display
 */
interface DressesCardViewModel: CardProvider<DressesEntity>, CardTracker {
    /**
     * Starts a fetch and returns nothing; the result arrives later through the card and state
     * LiveData inherited from CardProvider.
     */
    fun get()
}
