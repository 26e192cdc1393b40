/*
 * A process-wide singleton holding one shared MutableLiveData of consumable string events, created
 * on first access through a synchronized lazy delegate.
 */
package net.wellavik.libraries.lib_events.implementations

import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent

object EventsStore {
    private val lazyLiveData: Lazy<MutableLiveData<ConsumableEvent<String>>> = lazy { MutableLiveData() }
    val liveData: MutableLiveData<ConsumableEvent<String>>
        get() = lazyLiveData.value
}
