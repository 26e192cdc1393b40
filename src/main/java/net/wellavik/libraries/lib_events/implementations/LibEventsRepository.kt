/*
 * Holds every event stream as a MutableLiveData of ConsumableEvent values and exposes them through
 * both EventStreams and EventsViewModel, so a caller posting through one interface reaches
 * observers using the other. Each stream is built by a lazy delegate on first read, so streams
 * nobody touches never allocate. Several members are getters that return an existing stream
 * instead of owning one, so two names can share one LiveData and its observers. Streams live on
 * the instance, so separate instances share nothing. Besides the streams, the only state is the
 * isEnabled flag.
 */
package net.wellavik.libraries.lib_events.implementations

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.json.JSONArray

class LibEventsRepository : EventStreams, EventsViewModel {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads from different threads
     * still produce exactly one LiveData for this property.
     */
    override val loadingEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val successEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val dismissEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val cancelEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val refreshEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val retryEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val enabledEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val navigationEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val completionEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val progressEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val visibilityEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val flagEvents: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val intentEvents: MutableLiveData<ConsumableEvent<Intent>> by lazy { MutableLiveData() }
    override val textEvents: MutableLiveData<ConsumableEvent<String>> by lazy { MutableLiveData() }
    override val pairEvents: MutableLiveData<ConsumableEvent<Pair<String, Int>>> by lazy { MutableLiveData() }
    override val jsonEvents: MutableLiveData<ConsumableEvent<JSONArray>> by lazy { MutableLiveData() }
    override val countEvents: MutableLiveData<ConsumableEvent<Int>> by lazy { MutableLiveData() }
    override val resultEvents: MutableLiveData<ConsumableEvent<Pair<Boolean, String>>> by lazy { MutableLiveData() }
    override val launchIntents: MutableLiveData<ConsumableEvent<Intent>> by lazy { MutableLiveData() }
    override val resultIntents: MutableLiveData<ConsumableEvent<Intent>> by lazy { MutableLiveData() }
    override val titleEvents: MutableLiveData<ConsumableEvent<String>> by lazy { MutableLiveData() }
    override val idEvents: MutableLiveData<ConsumableEvent<String>> by lazy { MutableLiveData() }
    override val stringTripleEvents: MutableLiveData<ConsumableEvent<Triple<String, String, String>>> by lazy { MutableLiveData() }
    override val messageEvents: MutableLiveData<ConsumableEvent<String>> by lazy { MutableLiveData() }

    /**
     * Starts false and changes only through setRegisterSuccess or a direct write, since the
     * overriding var is publicly settable.
     */
    override var isEnabled: Boolean = false

    // The main screen's names for the streams other screens post to.
    override val openUrlEvent get() = messageEvents
    /**
     * Shares pairEvents, so the Pair<String, Int> payload is the same type observers of pairEvents
     * receive.
     */
    override val openUrlInTabEvent get() = pairEvents
    /**
     * Unlike its neighbours, openTaskEvent owns a separate stream and is not tied to any generic
     * one above.
     */
    override val openTaskEvent: MutableLiveData<ConsumableEvent<String>> by lazy { MutableLiveData() }
    /**
     * Returns titleEvents, so a String posted as a call summary also reaches titleEvents
     * observers.
     */
    override val httpCallSummaryEvent get() = titleEvents
    override val notificationBannerEvent get() = stringTripleEvents

    /**
     * From here down to keyboardVisibilityEvent, each event owns its own LiveData and shares
     * observers with no other member.
     */
    override val snackBarEvent: MutableLiveData<ConsumableEvent<String>> by lazy { MutableLiveData() }
    override val selectTabEvent: MutableLiveData<ConsumableEvent<Int>> by lazy { MutableLiveData() }
    override val resetBottomBarEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val refreshHomeEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val hideFloatingButtonsEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val showFloatingButtonsEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val updateEventsEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val initPlannerEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val reloadWebViewEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val refreshUserEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val reloadToolsEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val keyboardVisibilityEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }

    /**
     * Only stores the flag, with no event posted. Repeated calls keep the last value, so true
     * followed by false leaves isEnabled false.
     */
    override fun setRegisterSuccess(success: Boolean) {
        isEnabled = success
    }

    /**
     * These three streams carry Intent?, so observers must handle an event whose payload is null.
     */
    override val callResultEvent: MutableLiveData<ConsumableEvent<Intent?>> by lazy { MutableLiveData() }
    override val smsResultEvent: MutableLiveData<ConsumableEvent<Intent?>> by lazy { MutableLiveData() }
    override val accountLinkedResultEvent: MutableLiveData<ConsumableEvent<Intent?>> by lazy { MutableLiveData() }
    override val callPermissionGrantedEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    override val messagesPermissionGrantedEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData() }
    /**
     * Shares resultEvents, so inbox messages arrive as Pair<Boolean, String> on the same LiveData.
     */
    override val inboxMessageEvent get() = resultEvents
    /**
     * Shares completionEvents, so a contacts request and a completion signal reach the same
     * observers.
     */
    override val contactsRequestEvent get() = completionEvents
    /**
     * Shares jsonEvents, so contact data arrives as a JSONArray on that stream.
     */
    override val contactsEvent get() = jsonEvents
}
