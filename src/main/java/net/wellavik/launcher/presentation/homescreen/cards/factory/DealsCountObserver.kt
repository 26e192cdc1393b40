/*
 * Turns each count event into a delayed deal removal on the deals view holder, passing along the
 * action given at construction.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class DealsCountObserver(
    private val dealsViewHolder: DealsViewHolder,
    private val action: () -> Unit
) : Observer<ConsumableEvent<Int>> {
    override fun onChanged(event: ConsumableEvent<Int>) {
        // Reads event.value directly instead of going through consume, unlike the state observers
        // here.
        dealsViewHolder.removeDealWithDelay(event.value, action)
    }
}
