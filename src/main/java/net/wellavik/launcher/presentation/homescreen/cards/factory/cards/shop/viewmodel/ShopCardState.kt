/*
 * Joins CardProvider<ShopEntity> and CardTracker into one contract for the shop card, and adds
 * get() to start a load.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel

import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface ShopCardState : CardProvider<ShopEntity>, CardTracker {
    fun get()
}
