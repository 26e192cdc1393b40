/*
 * Sends tracking info and opens the chat screen through an injected chat manager.
 */
package net.wellavik.launcher.presentation.core

import net.wellavik.data.base.TrackingInfo
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatEventListener
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatLauncher as ChatManager
import net.wellavik.launcher.presentation.screens.chat.ChatScreen
import net.wellavik.launcher.tracking.utils.TrackingHelper
import org.koin.core.KoinComponent
import org.koin.core.inject

open class ChatLauncher(
    private val analyticsUtils: TrackingHelper
) : KoinComponent {
    /**
     * Null until a subclass sets it; while it is null, both the tracked info and the chat url are
     * null.
     */
    protected var trackingInfo: TrackingInfo? = null
    /**
     * Resolved from Koin on first access; it is imported under an alias because the manager class
     * has the same name as this class.
     */
    private val chatManager: ChatManager by inject()

    /**
     * Sends the tracking info for the component to the analytics platform
     */
    fun sendTrackingInfo() {
        analyticsUtils.trackInfo(trackingInfo)
    }

    /**
     * Opens the chat, notifying the given interactor
     */
    fun openChat(
        chatManagerInteractor: ChatEventListener
    ) {
        // Launches with the application instance and the shared ChatScreen instance; the trailing
        // lambda always returns true.
        chatManager.launch(
            MainApplication.instance,
            trackingInfo?.url,
            ChatScreen.instance,
            chatManagerInteractor
        ) { true }
    }
}
