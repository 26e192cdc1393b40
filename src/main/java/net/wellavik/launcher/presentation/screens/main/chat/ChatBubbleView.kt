/*
 * Declares the chat bubble contract on top of ChatEventListener: badge counts, dialog and chat
 * visibility, pending scripts, avatar loading, web view reload and message sending, with no shared
 * state or required call order fixed here.
 */
package net.wellavik.launcher.presentation.screens.main.chat

import net.wellavik.launcher.commons.legacycode.managers.chat.ChatEventListener
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView

/**
 * Implementers must also supply every ChatEventListener method, since this interface extends it.
 */
interface ChatBubbleView : ChatEventListener {
    fun setBadgeCount(count: Int)

    fun setMainViewModel(mainViewModel: MainScreenView)

    fun runPendingScript()

    fun isDialogShowing(): Boolean

    fun onChatHidden()

    fun showDialog(javascript: String?)

    fun openChatWithScript(script: String?, icon: String?)

    fun onChatOpened(currentCount: Int)

    fun onPanelStateChanged()

    fun onBadgeCount(count: Int)

    fun loadAvatarAsync(url: String?)

    /**
     * Marking a script pending and running it are separate calls; nothing here enforces their
     * order.
     */
    fun setScriptPending()

    fun reloadChatWebView(webPageHost: WebPageHost?)

    fun hideChat(count: Int, expanded: Boolean)

    fun showChat(count: Int, js: Boolean)

    fun sendMessage(message: String?)

    fun isChatVisible(): Boolean

    fun onChatStatusUpdate(message: String?, count: Int, newIcon: Int)
}
