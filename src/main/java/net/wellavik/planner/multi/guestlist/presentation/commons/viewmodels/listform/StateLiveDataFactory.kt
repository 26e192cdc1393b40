/*
 * Supplies a new, empty MutableLiveData of consumable view-state events each time it is invoked.
 * It is used as the lazy initializer for form state.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform

import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent

object StateLiveDataFactory : () -> MutableLiveData<ConsumableEvent<ViewState<*>>> {
    override fun invoke(): MutableLiveData<ConsumableEvent<ViewState<*>>> = MutableLiveData()
}
