/*
 * Starts a chat from a Context with an optional welcome event name, callbacks, a listener and an
 * onStart predicate.
 */
package net.wellavik.launcher.commons.legacycode.managers.chat

import android.content.Context

interface ChatLauncher {
    fun launch(
        activity: Context,
        welcomeEventName: String?,
        chatCallbacks: ChatCallbacks,
        chatEventListener: ChatEventListener,
        onStart: () -> Boolean
    )
}
