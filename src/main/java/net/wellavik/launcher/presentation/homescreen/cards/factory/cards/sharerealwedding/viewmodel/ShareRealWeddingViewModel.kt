/*
 * Adds get, which starts loading the card, to the provider and tracker contracts it extends; the
 * provided card entity may be null.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel

import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface ShareRealWeddingViewModel : CardProvider<ShareRealWeddingEntity?>, CardTracker {
    fun get()
}
