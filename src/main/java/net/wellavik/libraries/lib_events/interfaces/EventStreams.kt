package net.wellavik.libraries.lib_events.interfaces

import android.content.Intent
import androidx.lifecycle.f0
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
    fun isEnabled(): Boolean

    /**
     * Each stream wraps values in ConsumableEvent so an observer that re-subscribes after a
     * configuration change does not act on the same event twice.
     */
    fun getMessageEvents(): f0<ConsumableEvent<String>>

    fun getLoadingEvents(): f0<ConsumableEvent<Boolean>>

    fun getSuccessEvents(): f0<ConsumableEvent<Boolean>>

    fun getTitleEvents(): f0<ConsumableEvent<String>>

    fun getIntentEvents(): f0<ConsumableEvent<Intent>>

    fun getRefreshEvents(): f0<ConsumableEvent<Boolean>>

    fun getResultIntents(): f0<ConsumableEvent<Intent>>

    fun getStringTripleEvents(): f0<ConsumableEvent<Triple<String, String, String>>>

    fun getPairEvents(): f0<ConsumableEvent<Pair<String, Int>>>

    fun getCountEvents(): f0<ConsumableEvent<Int>>

    fun getFlagEvents(): f0<ConsumableEvent<Boolean>>

    fun getDismissEvents(): f0<ConsumableEvent<Boolean>>

    /**
     * Pairs with isEnabled; toggling it does not clear events already queued in the streams.
     */
    fun setEnabled(enabled: Boolean)

    fun getLaunchIntents(): f0<ConsumableEvent<Intent>>

    fun getVisibilityEvents(): f0<ConsumableEvent<Boolean>>

    fun getNavigationEvents(): f0<ConsumableEvent<Boolean>>

    fun getResultEvents(): f0<ConsumableEvent<Pair<Boolean, String>>>

    fun getCancelEvents(): f0<ConsumableEvent<Boolean>>

    fun getRetryEvents(): f0<ConsumableEvent<Boolean>>

    fun getTextEvents(): f0<ConsumableEvent<String>>

    fun getEnabledEvents(): f0<ConsumableEvent<Boolean>>

    fun getProgressEvents(): f0<ConsumableEvent<Boolean>>

    fun getCompletionEvents(): f0<ConsumableEvent<Boolean>>

    /**
     * The JSONArray is handed over as is, so consumers should not mutate it.
     */
    fun getJsonEvents(): f0<ConsumableEvent<JSONArray>>

    fun getIdEvents(): f0<ConsumableEvent<String>>
}
