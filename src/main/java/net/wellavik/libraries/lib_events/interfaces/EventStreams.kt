package net.wellavik.libraries.lib_events.interfaces

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.json.JSONArray

/**
 * EventStreams interface exposes observable streams for various event types.
 * Each stream carries a ConsumableEvent<T> containing a value of type T, which can be consumed once,
 * so that an event is not handled multiple times.
 */
interface EventStreams {

    /**
     * When false, implementations are expected to hold back emissions; the shown interface itself
     * does not enforce this.
     */
    var isEnabled: Boolean

    /**
     * Each stream wraps values in ConsumableEvent so an observer that re-subscribes after a
     * configuration change does not act on the same event twice.
     */
    val messageEvents: MutableLiveData<ConsumableEvent<String>>

    val loadingEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val successEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val titleEvents: MutableLiveData<ConsumableEvent<String>>

    val intentEvents: MutableLiveData<ConsumableEvent<Intent>>

    val refreshEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val resultIntents: MutableLiveData<ConsumableEvent<Intent>>

    val stringTripleEvents: MutableLiveData<ConsumableEvent<Triple<String, String, String>>>

    val pairEvents: MutableLiveData<ConsumableEvent<Pair<String, Int>>>

    val countEvents: MutableLiveData<ConsumableEvent<Int>>

    val flagEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val dismissEvents: MutableLiveData<ConsumableEvent<Boolean>>

    /**
     * Setting isEnabled does not clear events already queued in the streams.
     */

    val launchIntents: MutableLiveData<ConsumableEvent<Intent>>

    val visibilityEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val navigationEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val resultEvents: MutableLiveData<ConsumableEvent<Pair<Boolean, String>>>

    val cancelEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val retryEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val textEvents: MutableLiveData<ConsumableEvent<String>>

    val enabledEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val progressEvents: MutableLiveData<ConsumableEvent<Boolean>>

    val completionEvents: MutableLiveData<ConsumableEvent<Boolean>>

    /**
     * The JSONArray is handed over as is, so consumers should not mutate it.
     */
    val jsonEvents: MutableLiveData<ConsumableEvent<JSONArray>>

    val idEvents: MutableLiveData<ConsumableEvent<String>>
}
