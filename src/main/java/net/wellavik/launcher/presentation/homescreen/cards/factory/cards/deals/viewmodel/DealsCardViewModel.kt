/*
 * This is the contract for the deals card view model. The card and its state come from
 * CardProvider and tracking from CardTracker. It adds an impression stream, a call that marks one
 * deal, and a fetch trigger.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface DealsCardViewModel : CardProvider<DealsEntity>, CardTracker {
    val impressionLiveData: MutableLiveData<ConsumableEvent<Int>>

    fun logImpression(dealId: Int)

    fun get()
}
