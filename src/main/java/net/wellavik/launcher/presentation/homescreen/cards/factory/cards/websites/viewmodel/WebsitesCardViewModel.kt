/*
 * Contract for the websites home-screen card: on top of the inherited CardProvider and CardTracker
 * members, it adds a loading flag stream and get(), which starts loading the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface WebsitesCardViewModel : CardProvider<WebsitesEntity>, CardTracker {

    val loadingState: MutableLiveData<ConsumableEvent<Boolean>>
    fun get()

}
