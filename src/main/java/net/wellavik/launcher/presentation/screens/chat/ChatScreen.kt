/*
 * Keeps the chat's state in the app preferences under fixed keys and reacts to the chat manager's
 * callbacks. Callers reach the one object directly, through instance, or through ChatHelper. Every
 * accessor reads MainApplication.instance at call time, so the application must exist before any
 * call. Dismissing or resetting first writes the preferences and then marks ChatState closed.
 */
package net.wellavik.launcher.presentation.screens.chat

import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatCallbacks
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatConfig
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatEventListener
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatState

/**
 * The chat's state across screens: the agent's avatar, the unread count, whether the person has
 * chatted before and has active conversations, kept in the preferences. As the concierge's
 * callbacks it hands a loaded reply to the chat bubble.
 */
object ChatScreen : ChatCallbacks {

    /**
     * These keys are the only link between the writers and readers here. resetChatState clears
     * every key except KEY_CATEGORIES_SEEN, so the categories-seen flag survives a logout.
     */
    private const val KEY_AVATAR = "CHAT_AVATAR_URL"
    private const val KEY_BADGE = "CHAT_BADGE_COUNT"
    private const val KEY_USED = "CHAT_USED_BEFORE"
    private const val KEY_ACTIVE = "CHAT_ACTIVE_CONVERSATIONS"
    private const val KEY_MANUALLY_CLOSED = "CHAT_MANUALLY_CLOSED"
    private const val KEY_CATEGORIES_SEEN = "CHAT_CATEGORIES_SEEN"

    @JvmStatic
    val instance: ChatScreen get() = this

    /** Where the web pages' bridge saves the avatar. */
    object ChatHelper {
        fun saveAvatarUrl(url: String?) = ChatScreen.saveAvatarUrl(url)
    }

    /**
     * The context is read on every call rather than stored, so the object never holds a Context of
     * its own.
     */
    private val context get() = MainApplication.instance

    fun saveAvatarUrl(url: String?) = PrefsHelper.putString(context, KEY_AVATAR, url)

    fun getAvatarUrl(): String? = PrefsHelper.getString2(context, KEY_AVATAR, null)

    fun saveBadgeCount(count: Int) = PrefsHelper.putInt(context, KEY_BADGE, count)

    fun getPendingCount(): Int = PrefsHelper.getInt2(context, KEY_BADGE)

    fun saveUsedChatBefore(used: Boolean) = PrefsHelper.putBoolean(context, KEY_USED, used)

    fun saveActiveConversations(active: Boolean) = PrefsHelper.putBoolean(context, KEY_ACTIVE, active)

    /** After a chat was closed by hand, a new message may open the bubble again. */
    fun restartManuallyClosedFlow() = PrefsHelper.putBoolean(context, KEY_MANUALLY_CLOSED, false)

    /** The vendor categories were shown, which the concierge's welcome waits for. */
    fun onCategoriesLoaded() = PrefsHelper.putBoolean(context, KEY_CATEGORIES_SEEN, true)

    /** Logout: the next user starts with an empty chat. */
    fun resetChatState() {
        // Each of the five keys is written through putString with a null value, whatever type it
        // held before. The categories-seen key is left as it is.
        listOf(KEY_AVATAR, KEY_BADGE, KEY_USED, KEY_ACTIVE, KEY_MANUALLY_CLOSED).forEach {
            PrefsHelper.putString(context, it, null)
        }
        // The preferences are cleared first, and only then is the shared chat state closed.
        ChatState.setStateClosed()
    }

    /**
     * The manually-closed flag is set before the state closes. restartManuallyClosedFlow is the
     * only method here that sets it back to false.
     */
    override fun onDismissed() {
        PrefsHelper.putBoolean(context, KEY_MANUALLY_CLOSED, true)
        ChatState.setStateClosed()
    }

    /**
     * An allowed and enabled concierge shows its reply in the chat bubble; the backend's answer is
     * remembered for the next start.
     */
    override fun onConfigLoaded(chatConfig: ChatConfig?, listener: ChatEventListener) {
        // A null enabled counts as enabled, and a null config gives false. For example,
        // allowed=true with enabled=null gives true, allowed=true with enabled=false gives false,
        // and allowed=null gives false.
        val allowed = chatConfig?.allowed == true && chatConfig.enabled != false
        // The flag is stored before the response is checked, so a config without a reply still
        // updates whether the chatbot is allowed.
        ChatState.setChatbotAllowed(context, allowed)
        // Without a config or a response, nothing is shown.
        val reply = chatConfig?.response ?: return
        // online is passed as true only when it is exactly true, and a null target gives a null
        // URL.
        if (allowed) listener.onNotify(reply.text, reply.title, chatConfig.online == true, reply.target?.url)
    }
}
