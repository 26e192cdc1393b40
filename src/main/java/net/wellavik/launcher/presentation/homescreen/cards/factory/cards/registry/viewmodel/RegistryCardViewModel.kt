/*
 * Combines CardProvider typed to RegistryEntity with CardTracker and adds get(), which the
 * implementation uses to start fetching the registry card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel

import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface RegistryCardViewModel : CardProvider<RegistryEntity>, CardTracker {

    fun get()
}
