/*
 * Describes what a chat dialog host supplies, a chat bubble view and a user state, and adds an
 * extension that fills the ChatJavascriptProxy's listener fields. Each listener logs under logTag
 * and then forwards the page's event to chatManager, passes login status to userStateManager, or
 * posts a generic native tracking event to the EventBus. ChatDialog calls setUpBindings before
 * exposing the proxy to its WebView, so the listeners are in place before the page can call them.
 */
package net.wellavik.launcher.views.dialogs

import net.wellavik.launcher.commons.data.eventbusmodel.EventMessage
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.main.userstate.UserState
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.ChatJavascriptProxy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

interface ChatDialogHost {

    val chatManager: ChatBubbleView
    val userStateManager: UserState

    /** The tag of this dialog's log lines. */
    val logTag: String get() = "ChatDialog"

    /**
     * As a member extension it runs in an implementer's scope, where logTag, chatManager and
     * userStateManager are that implementer's values; a second call replaces the listeners set by
     * the first.
     */
    fun ChatJavascriptProxy.setUpBindings() {

        // App has initialized
        sessionListener = { _, _, _, _ ->
            Timber.tag(logTag).d("appInitPusher")
            chatManager.setScriptPending()
        }

        // onNotify is called between two setScriptPending calls, with the fixed string "1" as its
        // last argument.
        pusherActivityListener = { pos, id, chatStatus ->
            Timber.tag(logTag).d("appTriggerPusher")
            chatManager.setScriptPending()
            chatManager.onNotify(pos, id, chatStatus, "1")
            chatManager.setScriptPending()
        }

        pusherMinimizeListener = { chatId, script ->
            Timber.tag(logTag).d("appMinimizePusher")
            chatManager.showChat(chatId, script)
        }

        pusherCloseFlagListener = { chatId, script ->
            Timber.tag(logTag).d("appClosePusher")
            chatManager.hideChat(chatId, script)
        }

        pusherIdListener = { chatId ->
            Timber.tag(logTag).d("appHideAndClosePusher")
            chatManager.onChatOpened(chatId)
        }

        pusherCloseListener = {
            Timber.tag(logTag).d("appDeactivatePusher")
            chatManager.onChatHidden()
        }

        pusherInitListener = { jsonData, customJs ->
            Timber.tag(logTag).d("appRunJavascriptPusher")
            chatManager.openChatWithScript(jsonData, customJs)
        }

        // The second argument is always false here.
        pusherTriggerListener = { isLogged ->
            Timber.tag(logTag).d("isLogged")
            userStateManager.handleUserStatus(isLogged, false)
        }

        // The event is posted only when both values are non-null; otherwise the call is just
        // logged.
        conciergeListener = { ev: String?, vl: String? ->
            Timber.tag(logTag).d("trackNative")
            if (ev != null && vl != null) {
                // Order is event then value, so ev "open" and vl "chat" give the list ["open",
                // "chat"].
                val params = ArrayList<String>().apply {
                    add(ev)
                    add(vl)
                }
                EventBus.getDefault().post(EventMessage("EVENT_GENERIC_TRACK_NATIVE", params))
            }
        }
    }
}
