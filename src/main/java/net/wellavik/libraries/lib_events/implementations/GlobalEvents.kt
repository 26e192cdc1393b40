package net.wellavik.libraries.lib_events.implementations

import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent

/** Events that live outside Koin. */
object GlobalEvents {
    /** The JSON summaries of failed calls that the network layer posts to EventsStore. */
    val httpErrorEvent: MutableLiveData<ConsumableEvent<String>>
        get() = EventsStore.liveData
}
