/*
 * Drives the launcher's floating chat indicator, made up of an avatar image, a numeric badge and a
 * speech bubble, in response to chat callbacks, and opens or dismisses the chat dialog. Callbacks
 * such as onNotify, onEvent, showChat and hideChat first update the shared ChatState and
 * ChatScreen values on the calling thread, then hop to the UI thread to call showMessage or
 * updateBubbleState. Both of these work out target visibilities and hand them to
 * applyBubbleAnimations, which fades only the views whose visibility actually changes. chatState
 * and savedChatState hold "visible" or "not_visible" and let a state that was held back while the
 * more menu was expanded be restored when the panel state changes. The bubble always hides itself
 * three seconds after being shown.
 */
package net.wellavik.launcher.presentation.screens.main.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cpiz.android.bubbleview.BubbleTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.util.Timer
import java.util.TimerTask
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatState
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.screens.chat.ChatScreen
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import net.wellavik.libraries.android.extensions.isActivityAlive
import uy.com.casamiento.launcher.R

class ChatBubblePresenter : ChatBubbleView {
    private val mainView: MainView
    private val messageBubble: BubbleTextView?
    private val avatarView: RoundedImageView?
    private val messageText: TextView?
    private var mainViewModel: MainScreenView? =
        null
    /**
     * Either "visible" or "not_visible"; isChatVisible reads this value, and savedChatState copies
     * it when showMessage or onPanelStateChanged defers or hides the indicator.
     */
    private var chatState = "not_visible"
    /**
     * Snapshot of chatState that onPanelStateChanged checks on EXPANDED to decide whether to
     * re-show the indicator.
     */
    private var savedChatState = "not_visible"
    /**
     * Set to true by onNotify, onEvent and openChatWithScript and never cleared here, so once set,
     * every later runPendingScript call opens the dialog.
     */
    private var scriptPending = false
    /**
     * Filled asynchronously by the Glide callback in getAvatarBitmap; once it is non-null, no
     * further avatar loads are started.
     */
    private var cachedAvatar: Bitmap? = null

    constructor(
        mainView: MainView,
        messageBubble: BubbleTextView?,
        avatarView: RoundedImageView?,
        messageText: TextView?
    ) {
        this.mainView = mainView
        this.messageBubble = messageBubble
        this.avatarView = avatarView
        this.messageText = messageText
    }

    override fun setBadgeCount(count: Int) {
        // Changes only the badge text: allowShow is false, so the badge's visibility stays as it
        // is.
        updateMessageText(count.toString(), false)
    }

    fun applyBubbleAnimations(
        pusherAnim: Int,
        badgeAnim: Int,
        bubbleAnim: Int,
        pusherVisibility: Int,
        badgeVisibility: Int,
        bubbleVisibility: Int,
        changePusher: Boolean,
        changeBadge: Boolean,
        changeBubble: Boolean
    ) {
        // All three animations share this 200 ms duration, the same value that hideMessageBubble
        // and showBubbleText use.
        val duration = 200L
        // Each animation is loaded even when its change flag is false; only the flag decides
        // whether the animation and the new visibility are applied.
        val pusherAnimation = AnimationUtils.loadAnimation(mainView.activityContext, pusherAnim)
        pusherAnimation.duration = duration
        if (changePusher) {
            if (avatarView != null) {
                avatarView.setAnimation(pusherAnimation)
            }
        }

        val badgeAnimation = AnimationUtils.loadAnimation(mainView.activityContext, badgeAnim)
        badgeAnimation.duration = duration
        if (changeBadge) {
            if (messageText != null) {
                messageText.setAnimation(badgeAnimation)
            }
        }

        val bubbleAnimation = AnimationUtils.loadAnimation(mainView.activityContext, bubbleAnim)
        bubbleAnimation.duration = duration
        if (changeBubble) {
            if (messageBubble != null) {
                messageBubble.setAnimation(bubbleAnimation)
            }
        }

        // Visibilities are set after the animations are attached, so each view runs its fade while
        // switching to the target state.
        if (changePusher) {
            if (avatarView != null) {
                avatarView.visibility = pusherVisibility
            }
        }

        if (changeBadge) {
            if (messageText != null) {
                messageText.visibility = badgeVisibility
            }
        }

        if (changeBubble) {
            if (messageBubble != null) {
                messageBubble.visibility = bubbleVisibility
            }
        }

        // Any transition that makes the bubble visible also starts the 3-second auto-hide.
        if (changeBubble && bubbleVisibility == View.VISIBLE) {
            scheduleBubbleHide()
        }
    }

    /**
     * Updates the chat avatar, badge and bubble. While the more menu is expanded a visible
     * state is only remembered instead of shown, unless [statusCallbackBranch] is set.
     */
    fun showMessage(
        avatarVisible: Boolean,
        showBubbleWithText: Boolean,
        setupPusher: Boolean,
        badgeText: String?,
        pendingBadge: String?,
        statusCallbackBranch: Boolean
    ) {
        // All three views are required here; if any is null, nothing is updated, not even the
        // text.
        if (avatarView == null || messageBubble == null || messageText == null) {
            return
        }
        // Reloads the avatar image from the stored URL before any visibility change.
        if (setupPusher) loadChatIcon()
        if (badgeText != null) {
            messageBubble.setText(badgeText)
            if (showBubbleWithText) {
                // Only a bubble that is both given text and shown counts toward the last-shown
                // time that getLastActivity reports.
                saveLastShownTime()
            }
        }
        // The trim drops whitespace and control characters, so " 4\n" becomes "4"; the result must
        // parse as an integer inside setTextOrHide.
        val pendingMessageValue = pendingBadge?.trim { it <= ' ' }
        if (!pendingMessageValue.isNullOrEmpty()) {
            setTextOrHide(messageText, pendingMessageValue, false)
        }
        // While the more menu is expanded, a visible indicator is deferred: the current chatState
        // is remembered so that onPanelStateChanged can restore it later. Calls with
        // statusCallbackBranch set skip this gate.
        if (avatarVisible && !statusCallbackBranch &&
            mainViewModel != null && mainViewModel!!.moreMenu.isExpanded()
        ) {
            savedChatState = chatState
            return
        }
        // Badge visibility comes from the pending count. For example, avatarVisible=true with "0"
        // gives false, "5" gives true, and null keeps the badge's current visibility.
        val messageTextInt = shouldShowBubble(messageText, avatarVisible, pendingBadge)
        val pusherAnim =
            if (avatarVisible) android.R.anim.fade_in else android.R.anim.fade_out
        val badgeAnim =
            if (messageTextInt) android.R.anim.fade_in else android.R.anim.fade_out
        val bubbleAnim =
            if (showBubbleWithText) android.R.anim.fade_in else android.R.anim.fade_out
        val pusherVisibility = if (avatarVisible) View.VISIBLE else View.INVISIBLE
        val badgeVisibility = if (messageTextInt) View.VISIBLE else View.INVISIBLE
        val bubbleVisibility = if (showBubbleWithText) View.VISIBLE else View.INVISIBLE
        applyBubbleAnimations(
            pusherAnim,
            badgeAnim,
            bubbleAnim,
            pusherVisibility,
            badgeVisibility,
            bubbleVisibility,
            avatarView.visibility != pusherVisibility,
            messageText.visibility != badgeVisibility,
            messageBubble.visibility != bubbleVisibility
        )
    }

    fun saveLastShownTime() {
        // Stores the time in epoch milliseconds under the same key that getLastActivity reads.
        PrefsHelper.putLong(
            MainApplication.instance,
            "PREFERENCE_KEY_CHAT_LAST_TIME_DEFAULT_MESSAGE_SHOWN_KEY",
            System.currentTimeMillis()
        )
    }

    override fun onNotify(
        utterance: String?,
        icon: String?,
        chatSendTextExists_show: Boolean,
        chatSendTextExists_badge: String?
    ) {
        // Shared state is updated on the calling thread; only the view work is posted to the UI
        // thread.
        ChatState.setStateMinimized()
        setScriptPending()
        setChatState("visible")
        ChatScreen.instance.saveAvatarUrl(icon)
        mainView.activityContext.runOnUiThread {
            // The avatar is always shown and reloaded here; the utterance becomes the bubble text,
            // and the bubble is visible only when chatSendTextExists_show is true.
            showMessage(
                true,
                chatSendTextExists_show,
                true,
                utterance,
                chatSendTextExists_badge,
                false
            )
        }
    }

    override fun getLastActivity(): Long {
        // Returns 0 when no bubble has ever been recorded as shown.
        return PrefsHelper.getLong2(
            MainApplication.instance,
            "PREFERENCE_KEY_CHAT_LAST_TIME_DEFAULT_MESSAGE_SHOWN_KEY",
            0L
        )
    }

    override fun runPendingScript() {
        if (scriptPending) {
            showDialog(null)
        }
    }

    override fun isDialogShowing(): Boolean {
        val dialogManager = mainView.currentDialog()
        // A dialog that exists but is not showing counts as not showing.
        return dialogManager != null && dialogManager.isShowing()
    }

    override fun onPanelStateChanged() {
        when (getPanelState()) {
            // EXPANDED re-shows the indicator only if it was visible when last saved. The badge is
            // taken from ChatScreen's pending count, and statusCallbackBranch=true lets
            // showMessage bypass its menu-expanded gate.
            SlidingUpPanelLayout.PanelState.EXPANDED -> if (savedChatState == "visible") {
                Handler(Looper.getMainLooper())
                    .post { showMessage(true, false, false, null, ChatScreen.instance.getPendingCount().toString(), true) }
            }
            SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                // On COLLAPSED, the current state is saved before everything is hidden, so a later
                // EXPANDED event can bring it back.
                savedChatState = chatState
                Handler(Looper.getMainLooper())
                    .post { updateBubbleState(false, false) }
            }
            else -> {
            }
        }
    }

    override fun onChatHidden() {
        ChatState.setStateHidden()
        setChatState("not_visible")
        mainView.activityContext.runOnUiThread {
            // Hides the avatar, badge and bubble. setupPusher=true still refreshes the avatar
            // image, and null texts leave the bubble and badge text unchanged.
            showMessage(false, false, true, null, null, false)
            dismissDialog()
            notifyMainViewReset()
        }
    }

    override fun onEvent(
        eventName: String?,
        icon: String?,
        count: Int,
        status: String?
    ) {
        ChatState.setState(eventName)
        setScriptPending()
        val chatScreen = ChatScreen.instance
        chatScreen.saveBadgeCount(count)
        chatScreen.saveAvatarUrl(icon)
        mainView.activityContext.runOnUiThread {
            setChatState("visible")
            // An event named HIDDEN still stores the count and icon, but hides the avatar rather
            // than showing it.
            val animate = eventName != ChatState.HIDDEN
            showMessage(animate, false, true, null, count.toString(), false)
        }
    }

    override fun onDismiss() {
        ChatState.setStateHidden()
        setChatState("not_visible")
        mainView.activityContext.runOnUiThread { updateBubbleState(false, false) }
    }

    override fun showDialog(script: String?) {
        ChatState.setStateOpen()
        // Recorded before the dialog exists, so the flag is set even on the first opening, when
        // the dialog has to be created.
        PrefsHelper.putBoolean(
            MainApplication.instance,
            "PREFERENCE_KEY_CHAT_WAS_EVER_OPENED",
            true
        )
        val dialogManager = mainView.currentDialog()
        if (dialogManager != null) {
            // With no script, a default chat-opening call runs after a 300 ms Timer delay, posted
            // back to the UI thread. A non-empty script runs immediately. Either way the code is
            // wrapped in try/catch so script errors stay inside the page.
            if (script == null || script == "") {
                Timer()
                    .schedule(object : TimerTask() {
                        override fun run() {
                            mainView.activityContext.runOnUiThread {
                                if (script == null || script == "") {
                                    dialogManager.runJavascript("try {mobile_appusers_openPusherChat();} catch(err) {}")
                                } else {
                                    dialogManager.runJavascript("try {$script} catch(err) {}")
                                }
                            }
                        }
                    }, 300)
            } else {
                dialogManager.runJavascript("try {$script} catch(err) {}")
            }
        } else mainView.createChatDialog()
        // Posted to the UI thread because showDialog can be reached from Timer or callback
        // threads; it shows whichever dialog exists at that point.
        mainView.activityContext.runOnUiThread {
            val dm = mainView.currentDialog()
            dm?.show()
        }
    }

    override fun openChatWithScript(
        script: String?,
        icon: String?
    ) {
        setScriptPending()
        ChatScreen.instance.saveAvatarUrl(icon)
        mainView
            .activityContext
            .runOnUiThread { showDialog(script) }
    }

    override fun onChatOpened(count: Int) {
        // Marks the chat closed and hides the indicator with the reported count, then lets
        // ChatScreen restart its manually-closed flow.
        ChatState.setStateClosed()
        val chatScreen = ChatScreen.instance
        chatScreen.saveBadgeCount(count)
        chatScreen.saveUsedChatBefore(true)
        hideChat(count, true)
        chatScreen.restartManuallyClosedFlow()
    }

    override fun onBadgeCount(count: Int) {
        count.toString()
    }

    /**
     * Fetches the avatar bitmap off the main thread into [cachedAvatar].
     */
    override fun loadAvatarAsync(icon: String?) {
        // The loaded bitmap is not returned to the caller; it reaches cachedAvatar through
        // setAvatar when Glide finishes.
        AsyncTask.execute {
            getAvatarBitmap(
                icon
            )
        }
    }

    override fun setScriptPending() {
        scriptPending = true
    }

    override fun reloadChatWebView(host: WebPageHost?) {
        mainView.activityContext.runOnUiThread {
            // Does nothing without a host; the reload call is wrapped in try/catch like the other
            // scripts.
            if (host == null) return@runOnUiThread
            host.webView
                ?.runJavascript("try {mobile_appusers_reloadPusherChat();} catch(err) {}")
        }
    }

    override fun hideChat(count: Int, expanded: Boolean) {
        ChatState.setStateClosed()
        mainView.activityContext.runOnUiThread {
            // The count is saved again on the UI thread, and applyChatCount saves it a third time,
            // so ChatScreen ends up with this count whichever thread runs first.
            ChatScreen.instance.saveBadgeCount(count)
            setChatState("not_visible")
            applyChatCount(count, false)
            dismissDialog()
        }
    }

    override fun showChat(count: Int, js: Boolean) {
        ChatState.setStateMinimized()
        val chatScreen = ChatScreen.instance
        // The js flag is stored as ChatScreen's active-conversations value; the view work follows
        // on the UI thread.
        chatScreen.saveActiveConversations(js)
        chatScreen.saveUsedChatBefore(true)
        mainView.activityContext.runOnUiThread {
            ChatScreen.instance.saveBadgeCount(count)
            dismissDialog()
            setChatState("visible")
            // show=true here, so the avatar appears and the badge follows the pending count;
            // applyChatCount swaps in the close icon when no avatar URL is stored.
            applyChatCount(count, true)
        }
    }

    override fun sendMessage(message: String?) {
        showBubbleText(message)
    }

    override fun isChatVisible(): Boolean {
        return "visible" == chatState
    }

    override fun onChatStatusUpdate(message: String?, count: Int, show: Int) {
        ChatScreen.instance.saveBadgeCount(count)
        mainView.activityContext.runOnUiThread {
            val moreMenu = mainViewModel?.moreMenu
            // Visibility changes and the bubble are applied only when a view model exists and its
            // menu is collapsed; otherwise just the badge text is refreshed.
            if (moreMenu != null && !moreMenu.isExpanded()) {
                updateMessageText(count.toString(), true)
                showBubbleText(message)
            } else {
                updateMessageText(count.toString(), false)
            }
        }
    }

    private fun dismissDialog() {
        val dm = mainView.currentDialog()
        dm?.dismiss()
    }

    /**
     * text must parse as an integer, otherwise toInt throws NumberFormatException. A non-zero
     * value sets the text only while no dialog is showing; zero hides the view only when allowShow
     * is true. For example, "0" with allowShow=false leaves the view unchanged.
     */
    fun setTextOrHide(
        textView: TextView, text: String, allowShow: Boolean
    ) {
        if (text.toInt() != 0) {
            if (!isDialogShowing()) {
                textView.text = text
                if (allowShow) textView.visibility = View.VISIBLE
            }
        } else if (allowShow) textView.visibility = View.INVISIBLE
    }

    private fun applyChatCount(count: Int, show: Boolean) {
        mainView.activityContext.runOnUiThread {
            val chatScreen = ChatScreen.instance
            chatScreen.saveBadgeCount(count)
            updateMessageText(count.toString(), false)
            // The close icon is used when hiding or when no avatar URL is stored; otherwise
            // updateAvatar loads the stored icon.
            val close = !show || chatScreen.getAvatarUrl().isNullOrEmpty()
            updateBubbleState(show, close)
            mainViewModel?.showTutorial()
        }
    }

    fun scheduleBubbleHide() {
        // Runs on the Looper of the calling thread; every shown caller runs on the UI thread.
        Handler()
            .postDelayed({ this.hideMessageBubble() }, 3000L)
    }

    private fun hideMessageBubble() {
        // Skips the fade when the bubble is already hidden, so repeated timers do no extra work.
        if (messageBubble != null && messageBubble.visibility == View.VISIBLE) {
            val animation =
                AnimationUtils.loadAnimation(mainView.activityContext, android.R.anim.fade_out)
            animation.duration = 200L
            messageBubble.setAnimation(animation)
            messageBubble.visibility = View.INVISIBLE
        }
    }

    fun setAvatar(bitmap: Bitmap?) {
        cachedAvatar = bitmap
    }

    private fun setChatState(state: String) {
        chatState = state
    }

    private fun notifyMainViewReset() {
        mainView.showFloatingButtons()
    }

    fun showBubbleText(utterance: String?) {
        if (messageBubble != null) {
            messageBubble.setText(utterance)
            // The bubble text is always replaced, but the bubble is shown and the auto-hide
            // scheduled only while no dialog is open.
            if (!isDialogShowing()) {
                val animation =
                    AnimationUtils.loadAnimation(mainView.activityContext, android.R.anim.fade_in)
                animation.duration = 200L
                messageBubble.setAnimation(animation)
                messageBubble.visibility = View.VISIBLE
                scheduleBubbleHide()
            }
        }
    }

    private fun updateBubbleState(show: Boolean, close: Boolean) {
        updateAvatar(show, close)
        val pusherAnim =
            if (show) android.R.anim.fade_in else android.R.anim.fade_out
        // The badge follows ChatScreen's pending count, for example show=true with a count of 0
        // hides it, and any show=false hides it.
        val messageTextInt =
            shouldShowBubble(messageText, show, ChatScreen.instance.getPendingCount().toString())
        val badgeAnim =
            if (messageTextInt) android.R.anim.fade_in else android.R.anim.fade_out
        val bubbleAnim =
            if (show) android.R.anim.fade_in else android.R.anim.fade_out
        val pusherVisibility = if (show) View.VISIBLE else View.INVISIBLE
        val badgeVisibility = if (messageTextInt) View.VISIBLE else View.INVISIBLE
        val bubbleVisibility = if (show) View.VISIBLE else View.INVISIBLE
        // A null view is treated as changed; applyBubbleAnimations null-checks each view, so this
        // is harmless.
        val changePusher = avatarView == null || avatarView.visibility != pusherVisibility
        val changeBadge =
            messageText == null || messageText.visibility != badgeVisibility
        // This path can only hide the bubble: with show=true, changeBubble is always false, so the
        // bubble is shown only through showMessage or showBubbleText.
        val changeBubble =
            !show && (messageBubble == null || messageBubble.visibility != View.INVISIBLE)
        applyBubbleAnimations(
            pusherAnim,
            badgeAnim,
            bubbleAnim,
            pusherVisibility,
            badgeVisibility,
            bubbleVisibility,
            changePusher,
            changeBadge,
            changeBubble
        )
    }

    fun updateMessageText(
        value: String?,
        animate: Boolean
    ) {
        // A null value or a missing badge view leaves everything unchanged.
        if (messageText != null && value != null) {
            setTextOrHide(messageText, value, animate)
        }
    }

    fun shouldShowBubble(
        messageText: TextView?, show: Boolean, value: String?
    ): Boolean {
        // Without a usable value, the result keeps the current badge visibility, and it is always
        // false when show is false.
        var visible =
            show && messageText != null && messageText.visibility == View.VISIBLE
        val msg = value?.trim { it <= ' ' }
        if (show && value != null && !msg.isNullOrEmpty()) {
            // For example, value " 2 " gives "2", which is visible, while "0" is hidden; a
            // non-numeric value throws.
            visible = msg.toInt() != 0
        }
        return visible
    }

    fun getPanelState(): SlidingUpPanelLayout.PanelState {
        // Falls back to COLLAPSED before setMainViewModel is called or when the menu is absent.
        return mainViewModel?.moreMenu?.getPanelState()
            ?: SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    private fun getAvatarBitmap(icon: String?): Bitmap? {
        if (cachedAvatar == null) {
            val context = mainView.activityContext
            // A load starts only for a live activity and a non-empty icon URL, and only while no
            // bitmap is cached.
            if (isActivityAlive(context) && icon != null && !icon.isEmpty()) {
                val future =
                    Glide.with(context).asBitmap()
                future.load(icon)
                future.into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // Glide delivers the bitmap on the main thread; storing it through
                        // setAvatar is the only way cachedAvatar is filled.
                        this@ChatBubblePresenter.setAvatar(
                            resource
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        }
        // Returns whatever is cached right now; a load started by this call fills cachedAvatar
        // later through the callback.
        return cachedAvatar
    }

    fun loadChatIcon() {
        if (avatarView != null) {
            val chatIcon = ChatScreen.instance.getAvatarUrl()
            if (chatIcon != null) {
                // Loads the URL with the close icon as placeholder, then returns early so the
                // fallback below does not overwrite the pending load.
                if (!chatIcon.isEmpty() && isActivityAlive(avatarView.context)) {
                    Glide.with(avatarView).load(ChatScreen.instance.getAvatarUrl()).dontAnimate()
                        .placeholder(R.mipmap.chat_close)
                        .into(avatarView)
                    return
                }
            }
            // Used when there is no URL, the URL is empty, or the avatar's context is no longer
            // alive.
            avatarView.setImageResource(R.mipmap.chat_close)
        }
    }

    fun updateAvatar(show: Boolean, close: Boolean) {
        // With show=false, the image is left untouched; only the visibility handled by the caller
        // changes.
        if (show) {
            if (close) {
                if (avatarView != null) {
                    avatarView.setImageResource(R.mipmap.chat_close)
                }
            } else {
                loadChatIcon()
            }
        }
    }

    override fun setMainViewModel(mainViewModel: MainScreenView) {
        this.mainViewModel = mainViewModel
    }
}
