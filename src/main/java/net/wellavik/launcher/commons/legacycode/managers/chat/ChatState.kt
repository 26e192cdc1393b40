/*
 * Tracks the chat window state as one of four string constants held in a process-wide singleton.
 * It also records whether the backend last permitted the chatbot, and that flag is persisted in
 * preferences.
 */
package net.wellavik.launcher.commons.legacycode.managers.chat

import android.content.Context
import android.text.TextUtils
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.environment.providers.UrlProvider

object ChatState {
    private const val KEY_CHATBOT_CAN_BE_SHOWN_FROM_BACKEND_LAST_VALUE = "CHATBOT_CAN_BE_SHOWN_FROM_BACKEND_LAST_VALUE"
    /**
     * Starts as CLOSE and changes only through the setters below.
     */
    private var state: String? = CLOSE

    const val CLOSE = "close"
    const val OPEN = "open"
    const val HIDDEN = "hidden"
    const val MINIMIZED = "minimized"

    /**
     * Defaults to true until setChatbotAllowed has stored a value.
     */
    fun isChatbotAllowed(context: Context): Boolean =
        if (PrefsHelper.contains2(context, KEY_CHATBOT_CAN_BE_SHOWN_FROM_BACKEND_LAST_VALUE))
            PrefsHelper.getBoolean2(context, KEY_CHATBOT_CAN_BE_SHOWN_FROM_BACKEND_LAST_VALUE)
        else true

    fun setChatbotAllowed(context: Context, value: Boolean) {
        PrefsHelper.putBoolean(context, KEY_CHATBOT_CAN_BE_SHOWN_FROM_BACKEND_LAST_VALUE, value)
    }

    fun hasChatIdentity(context: Context): Boolean {
        val domain = UrlProvider.getWebBaseUrl()
        val currentUser = UserSession.user
        // Users whose type is user are identified by userId; everyone else is identified by a
        // GUID, and resolving it may create and persist a new one.
        val id = if ("user" == currentUser.userType) currentUser.userId else ChatIdentity.resolveGuid(context, domain)
        return !TextUtils.isEmpty(id)
    }

    val currentState: String? get() = state

    val isClosed: Boolean get() = CLOSE == state
    val isHidden: Boolean get() = HIDDEN == state
    /**
     * Checks the given value, not the stored state.
     */
    fun isHidden(state: String?): Boolean = HIDDEN == state
    val isMinimized: Boolean get() = MINIMIZED == state
    val stateMinimized: String get() = MINIMIZED

    fun setStateClosed() { state = CLOSE }
    fun setStateOpen() { state = OPEN }
    fun setStateHidden() { state = HIDDEN }
    fun setStateMinimized() { state = MINIMIZED }

    /**
     * Any value outside the four constants, including null, is ignored, and the previous state is
     * kept.
     */
    fun setState(state: String?) {
        if (CLOSE == state || OPEN == state || HIDDEN == state || MINIMIZED == state) {
            this.state = state
        }
    }
}
