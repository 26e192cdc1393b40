package net.wellavik.libraries.lib_events.interfaces

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.json.JSONArray

/**
 * The app-wide events the main screen acts on. Where another screen posts the same event through
 * EventStreams, both names lead to one stream (see LibEventsRepository).
 */
interface EventsViewModel {
    /** A url to open. */
    val openUrlEvent: MutableLiveData<ConsumableEvent<String>>

    /** A url and the tab to open it in. */
    val openUrlInTabEvent: MutableLiveData<ConsumableEvent<Pair<String, Int>>>

    /** The id of a task to open. */
    val openTaskEvent: MutableLiveData<ConsumableEvent<String>>

    /** A call summary as JSON (HttpCallSummary) to show. */
    val httpCallSummaryEvent: MutableLiveData<ConsumableEvent<String>>

    /** Message, action url and type of a notification banner. */
    val notificationBannerEvent: MutableLiveData<ConsumableEvent<Triple<String, String, String>>>

    /** A snackbar's settings as JSON. */
    val snackBarEvent: MutableLiveData<ConsumableEvent<String>>

    /** The tab to select. */
    val selectTabEvent: MutableLiveData<ConsumableEvent<Int>>

    /**
     * Each stream here is a MutableLiveData, so any holder can post to it as well as observe it.
     */
    val resetBottomBarEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val refreshHomeEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val hideFloatingButtonsEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val showFloatingButtonsEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val updateEventsEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val initPlannerEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val reloadWebViewEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val refreshUserEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val reloadToolsEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val keyboardVisibilityEvent: MutableLiveData<ConsumableEvent<Boolean>>

    /** The person arrives at the main screen right after registering in onboarding. */
    fun setRegisterSuccess(success: Boolean)

    /** The results of the call, SMS and account-linking screens the main screen started. */
    val callResultEvent: MutableLiveData<ConsumableEvent<Intent?>>
    /**
     * The Intent may be null, so observers must handle a result that carries no data.
     */
    val smsResultEvent: MutableLiveData<ConsumableEvent<Intent?>>
    val accountLinkedResultEvent: MutableLiveData<ConsumableEvent<Intent?>>

    /** The call and messages permissions were granted. */
    val callPermissionGrantedEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val messagesPermissionGrantedEvent: MutableLiveData<ConsumableEvent<Boolean>>

    /** A message for the inbox (success flag and text). */
    val inboxMessageEvent: MutableLiveData<ConsumableEvent<Pair<Boolean, String>>>

    /** The contacts import asks for the phone's contacts, answered as a JSON array of name, email and phone. */
    val contactsRequestEvent: MutableLiveData<ConsumableEvent<Boolean>>
    val contactsEvent: MutableLiveData<ConsumableEvent<JSONArray>>
}
