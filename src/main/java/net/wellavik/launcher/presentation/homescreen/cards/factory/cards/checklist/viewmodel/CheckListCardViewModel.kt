/*
 * Defines the checklist card view model. It supplies the card and its tracking, loads the card
 * through get, and asks for one item to be updated through updateItem. The outcome of each update
 * comes back as a one-time event on itemState.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.domain.homescreen.checklist.ChecklistCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface CheckListCardViewModel : CardProvider<ChecklistCard>, CardTracker {

    fun get()

    fun updateItem(item: CheckListItem)

    val itemState: MutableLiveData<ConsumableEvent<CheckListItem>>
}
