/*
 * Exposes a set of JavaScript-callable methods to a WebView page and turns each call into either a
 * host-supplied callback or an event on the shared EventsViewModel. The host fills the nullable
 * callback slots before the page runs, either by assigning the interface properties or through the
 * set* functions. Most @JavascriptInterface methods then forward their arguments unchanged with a
 * safe call, so a slot left null makes that page call do nothing. showSnackBar and showBottomAlert
 * post to sharedEvents instead of using a slot. WebView runs these methods on its own bridge
 * thread rather than the main thread, so the callbacks are invoked on that thread too.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes

import android.webkit.JavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.LoginBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.PusherBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.SessionBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.TrackingBridge
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.notifications.SnackBarConfig

/**
 * tab is read only to build sessionTag; sharedEvents is kept for the two methods that post events
 * rather than calling a slot.
 */
class WebViewJavascriptBridge(
    tab: Int,
    private val sharedEvents: EventsViewModel
) : PusherBridge,
    LoginBridge,
    SessionBridge,
    TrackingBridge,
    EntityConverter {

    /**
     * Fixed at construction from tab, so tab 3 gives "JavascriptProxy-WebViewFragment-tab3" and
     * each tab's bridge carries its own tag.
     */
    val sessionTag = "JavascriptProxy-WebViewFragment-tab$tab"

    /**
     * These overridden slots come from the implemented bridge interfaces and are public var, so
     * the host may assign them directly or through the matching set* function below; whichever
     * write happens last wins.
     */
    override var hideAndCloseAction: ((Int) -> Unit)? = null

    override var deactivateAction: (() -> Unit)? = null

    override var hideAction: (() -> Unit)? = null

    override var openAction: (() -> Unit)? = null

    override var googleLoginAction: (() -> Unit)? = null

    override var facebookLoginAction: (() -> Unit)? = null

    override var googleCallback: ((String?) -> Unit)? = null

    override var facebookCallback: ((String?) -> Unit)? = null

    override var loggedCallback: ((String?) -> Unit)? = null

    override var guidCallback: ((String?) -> Unit)? = null

    override var sessionCallback: ((String?) -> Unit)? = null

    override var runJavascriptAction: ((String?, String?) -> Unit)? = null

    override var conciergeAction: ((String?, String?) -> Unit)? = null

    override var trackingCallback: ((String?, String?) -> Unit)? = null

    override var initAction: ((String?, String?, Int, String?) -> Unit)? = null

    override var triggerAction: ((String?, String?, Boolean) -> Unit)? = null

    override var messageAction: ((String?, Int, Int) -> Unit)? = null

    override var minimizeAction: ((Int, Boolean) -> Unit)? = null

    override var closeAction: ((Int, Boolean) -> Unit)? = null

    /**
     * appJavascript, appLinking, createPushNotification and uploader, in that order; they are
     * settable only through the setters below.
     */
    private var tripleCallback1: ((String?, String?, String?) -> Unit)? = null
    private var tripleCallback2: ((String?, String?, String?) -> Unit)? = null
    private var tripleCallback3: ((String?, String?, String?) -> Unit)? = null
    private var tripleCallback4: ((String?, String?, String?) -> Unit)? = null

    // Setters in the names the host binds them with (WebViewBridge.setUpBindings)
    fun setInitPusherCallback(callback: ((String?, String?, Int, String?) -> Unit)?) { initAction = callback }
    /**
     * Each set* function overwrites exactly one slot with no chaining, so a second binding
     * replaces the first, and passing null clears the slot so the page's matching call becomes a
     * no-op.
     */
    fun setTriggerPusherCallback(callback: ((String?, String?, Boolean) -> Unit)?) { triggerAction = callback }
    fun setMinimizePusherCallback(callback: ((Int, Boolean) -> Unit)?) { minimizeAction = callback }
    fun setClosePusherCallback(callback: ((Int, Boolean) -> Unit)?) { closeAction = callback }
    fun setHideAndClosePusherCallback(callback: ((Int) -> Unit)?) { hideAndCloseAction = callback }
    fun setMessagePusherCallback(callback: ((String?, Int, Int) -> Unit)?) { messageAction = callback }
    fun setDeactivatePusherAction(callback: (() -> Unit)?) { deactivateAction = callback }
    fun setHidePusherAction(callback: (() -> Unit)?) { hideAction = callback }
    fun setRunJavascriptPusherCallback(callback: ((String?, String?) -> Unit)?) { runJavascriptAction = callback }
    fun setOpenConciergeCallback(callback: ((String?, String?) -> Unit)?) { conciergeAction = callback }
    @JvmName("bindGoogleLoginAction") // the property's own setter has the JVM name setGoogleLoginAction
    fun setGoogleLoginAction(callback: (() -> Unit)?) { googleLoginAction = callback }
    fun setGoogleLoginCallback(callback: ((String?) -> Unit)?) { googleCallback = callback }
    @JvmName("bindFacebookLoginAction") // the property's own setter has the JVM name setFacebookLoginAction
    fun setFacebookLoginAction(callback: (() -> Unit)?) { facebookLoginAction = callback }
    fun setFacebookLoginCallback(callback: ((String?) -> Unit)?) { facebookCallback = callback }
    fun setIsLoggedCallback(callback: ((String?) -> Unit)?) { loggedCallback = callback }
    fun setGuidReceivedCallback(callback: ((String?) -> Unit)?) { guidCallback = callback }
    fun setTrackNativeCallback(callback: ((String?, String?) -> Unit)?) { trackingCallback = callback }
    /**
     * Each of the three strings reaches the stored callback exactly as the page sent it, nulls
     * included.
     */
    fun setJavascriptCallback(callback: ((String?, String?, String?) -> Unit)?) { tripleCallback1 = callback }
    fun setLinkingCallback(callback: ((String?, String?, String?) -> Unit)?) { tripleCallback2 = callback }
    fun setPushNotificationCallback(callback: ((String?, String?, String?) -> Unit)?) { tripleCallback3 = callback }
    fun setUploaderCallback(callback: ((String?, String?, String?) -> Unit)?) { tripleCallback4 = callback }

    /**
     * These slots belong to no bridge interface and are private, so only the set* functions that
     * follow can fill them; a slot still null when the page calls turns that call into a no-op.
     */
    private var galleryCallback: ((String?, String?) -> Unit)? = null
    private var importContactsAction: (() -> Unit)? = null
    private var importContactsCallback: ((String?, String?) -> Unit)? = null
    private var openSettingsAction: (() -> Unit)? = null
    private var geolocateAction: (() -> Unit)? = null
    private var guestLayerCallback: ((Int, Boolean) -> Unit)? = null
    private var goToTopAction: (() -> Unit)? = null
    private var barsCallback: ((String?, String?) -> Unit)? = null
    private var shareCallback: ((String?, String?) -> Unit)? = null
    private var onDiscussionCreated: ((String?) -> Unit)? = null
    private var jsVariableCallback: ((String?, String?) -> Unit)? = null
    private var onConsentOpened: (() -> Unit)? = null
    private var onPageClosed: (() -> Unit)? = null
    private var onRealWeddingVisited: ((String?) -> Unit)? = null
    /**
     * Unlike most slots, the second argument is a non-null String, matching the non-null type
     * parameter of shareInstagram and downloadImage.
     */
    private var instagramCallback: ((String?, String) -> Unit)? = null
    private var downloadCallback: ((String?, String) -> Unit)? = null
    private var toastCallback: ((String?, String?) -> Unit)? = null
    private var statsCallback: ((String?, String?) -> Unit)? = null
    /**
     * Both take a non-null id and a flag; updateChecklist passes isRemove as the flag and
     * vendorBooked passes isBooked.
     */
    private var checklistCallback: ((String, Boolean) -> Unit)? = null
    private var vendorBookedCallback: ((String, Boolean) -> Unit)? = null
    fun setGalleryCallback(callback: ((String?, String?) -> Unit)?) {
        galleryCallback = callback
    }

    fun setImportContactsAction(callback: (() -> Unit)?) {
        importContactsAction = callback
    }

    fun setImportContactsCallback(callback: ((String?, String?) -> Unit)?) {
        importContactsCallback = callback
    }

    fun setOpenSettingsAction(callback: (() -> Unit)?) {
        openSettingsAction = callback
    }

    fun setGeolocateAction(callback: (() -> Unit)?) {
        geolocateAction = callback
    }

    fun setGuestLayerCallback(callback: ((Int, Boolean) -> Unit)?) {
        guestLayerCallback = callback
    }

    fun setGoToTopAction(callback: (() -> Unit)?) {
        goToTopAction = callback
    }

    fun setBarsCallback(callback: ((String?, String?) -> Unit)?) {
        barsCallback = callback
    }

    fun setShareCallback(callback: ((String?, String?) -> Unit)?) {
        shareCallback = callback
    }

    fun setOnDiscussionCreated(callback: ((String?) -> Unit)?) {
        onDiscussionCreated = callback
    }

    fun setJsVariableCallback(callback: ((String?, String?) -> Unit)?) {
        jsVariableCallback = callback
    }

    fun setOnConsentOpened(callback: (() -> Unit)?) {
        onConsentOpened = callback
    }

    fun setOnPageClosed(callback: (() -> Unit)?) {
        onPageClosed = callback
    }

    fun setOnRealWeddingVisited(callback: ((String?) -> Unit)?) {
        onRealWeddingVisited = callback
    }

    fun setInstagramCallback(callback: ((String?, String) -> Unit)?) {
        instagramCallback = callback
    }

    fun setDownloadImageCallback(callback: ((String?, String) -> Unit)?) {
        downloadCallback = callback
    }

    fun setToastCallback(callback: ((String?, String?) -> Unit)?) {
        toastCallback = callback
    }

    fun setStatsCallback(callback: ((String?, String?) -> Unit)?) {
        statsCallback = callback
    }

    fun setChecklistCallback(callback: ((String, Boolean) -> Unit)?) {
        checklistCallback = callback
    }

    fun setVendorBookedCallback(callback: ((String, Boolean) -> Unit)?) {
        vendorBookedCallback = callback
    }

    // JavascriptInterface
    @JavascriptInterface
    fun appGallery(base64ExtraParams: String?, intentParams: String?) {
        // No decoding or validation happens here; the callback gets the raw values the page
        // passed.
        galleryCallback?.invoke(base64ExtraParams, intentParams)
    }

    @JavascriptInterface
    fun appImportContacts() {
        importContactsAction?.invoke()
    }

    /**
     * JvmOverloads also emits a one-argument JVM overload, and a call through it reaches the
     * callback with intentParams as null.
     */
    @JvmOverloads
    @JavascriptInterface
    fun appForceImportContacts(
        base64ExtraParams: String?,
        intentParams: String? = null
    ) {
        importContactsCallback?.invoke(base64ExtraParams, intentParams)
    }

    @JavascriptInterface
    fun appOpenApplicationDetailsSettings() {
        openSettingsAction?.invoke()
    }

    @JavascriptInterface
    fun geolocate() {
        geolocateAction?.invoke()
    }

    @JavascriptInterface
    override fun appFacebookLogin() {
        super.appFacebookLogin()
    }

    @JavascriptInterface
    fun appShowGuestLayer(percentage: Int, swipeable: Boolean) {
        // Neither value is range-checked, so any Int the page sends as percentage reaches the
        // callback unchanged.
        guestLayerCallback?.invoke(percentage, swipeable)
    }

    @JavascriptInterface
    fun appWebViewGoToTop() {
        goToTopAction?.invoke()
    }

    /**
     * A one-argument call gives the callback "both" as intentParams, but an explicit null in a
     * two-argument call stays null, since the default applies only when the argument is omitted.
     */
    @JvmOverloads
    @JavascriptInterface
    fun showBars(settings: String?, intentParams: String? = "both") {
        barsCallback?.invoke(settings, intentParams)
    }

    @JavascriptInterface
    fun appShare(base64ExtraParams: String?, intentParams: String?) {
        shareCallback?.invoke(base64ExtraParams, intentParams)
    }

    @JavascriptInterface
    fun createDiscussion(adsInfo: String?) {
        // adsInfo is forwarded unchanged to onDiscussionCreated, null included.
        onDiscussionCreated?.invoke(adsInfo)
    }

    @JavascriptInterface
    fun getJSVariable(base64ExtraParams: String?, intentParams: String?) {
        jsVariableCallback?.invoke(base64ExtraParams, intentParams)
    }

    @JavascriptInterface
    fun openConsent() {
        onConsentOpened?.invoke()
    }

    @JavascriptInterface
    fun pageClosed() {
        onPageClosed?.invoke()
    }

    @JavascriptInterface
    fun visitedRealWedding(source: String?) {
        onRealWeddingVisited?.invoke(source)
    }

    /**
     * type is a non-null String, so a null from the page fails Kotlin's parameter null check and
     * throws before the callback runs; downloadImage below behaves the same way.
     */
    @JavascriptInterface
    fun shareInstagram(base64ExtraParams: String?, type: String) {
        instagramCallback?.invoke(base64ExtraParams, type)
    }

    @JavascriptInterface
    fun downloadImage(base64ExtraParams: String?, type: String) {
        downloadCallback?.invoke(base64ExtraParams, type)
    }

    /**
     * A one-argument call reaches the toast callback with intentParams as null.
     */
    @JvmOverloads
    @JavascriptInterface
    fun showToast(base64ExtraParams: String?, intentParams: String? = null) {
        toastCallback?.invoke(base64ExtraParams, intentParams)
    }

    /**
     * type defaults to "default" and origin is empty when omitted. title is non-null, so a null
     * title throws in the parameter check before anything is posted.
     */
    @JvmOverloads
    @JavascriptInterface
    fun showSnackBar(title: String, message: String?, type: String = "default", origin: String = "") {
        // The config is converted before posting, so observers of snackBarEvent receive the
        // converted form rather than the SnackBarConfig object.
        val mSnackBar = SnackBarConfig(title, message, type, origin)

        sharedEvents.snackBarEvent.postValue(
            ConsumableEvent(
                mSnackBar.convertToJsonRaw()
            )
        )
    }

    @JavascriptInterface
    fun appLinking(base64ExtraParams: String?, intentParams: String?, extraParams: String?) {
        // appLinking fires slot 2 while appJavascript fires slot 1, so slot numbers follow the
        // order in the fields' doc comment, not the order of these methods.
        tripleCallback2?.invoke(base64ExtraParams, intentParams, extraParams)
    }

    @JavascriptInterface
    fun appJavascript(base64ExtraParams: String?, intentParams: String?, extraParams: String?) {
        tripleCallback1?.invoke(base64ExtraParams, intentParams, extraParams)
    }

    @JavascriptInterface
    fun appStats(base64ExtraParams: String?, intentParams: String?) {
        // Stats values are forwarded unchanged; nothing here records or filters them.
        statsCallback?.invoke(base64ExtraParams, intentParams)
    }

    /**
     * A null vendorId from the page throws in the parameter check, so the callback only ever sees
     * a real id.
     */
    @JavascriptInterface
    fun vendorBooked(vendorId: String, isBooked: Boolean) {
        vendorBookedCallback?.invoke(vendorId, isBooked)
    }

    /**
     * id is non-null in the same way as vendorId, and isRemove reaches the callback unchanged.
     */
    @JavascriptInterface
    fun updateChecklist(id: String, isRemove: Boolean) {
        checklistCallback?.invoke(id, isRemove)
    }

    @JavascriptInterface
    fun uploader(base64ExtraParams: String?, intentParams: String?, extraParams: String?) {
        tripleCallback4?.invoke(base64ExtraParams, intentParams, extraParams)
    }

    /**
     * This method shares the three-string shape with appJavascript, appLinking and uploader, but
     * each of the four fires its own slot, so binding one never affects the others.
     */
    @JavascriptInterface
    fun createPushNotification(base64ExtraParams: String?, intentParams: String?, extraParams: String?) {
        tripleCallback3?.invoke(base64ExtraParams, intentParams, extraParams)
    }

    /**
     * orEmpty turns each null into an empty string. A page call showBottomAlert(null, "OK", null)
     * therefore posts Triple("", "OK", ""), and observers never find a null inside the Triple.
     */
    @JavascriptInterface
    fun showBottomAlert(
        base64NegativeBtn: String?,
        base64PositiveBtn: String?,
        alphaInput: String?
    ) {
        // All three values go into one Triple in this order: negative button, positive button,
        // input; the main screen shows it as its notification banner. postValue keeps the
        // off-main-thread call valid.
        sharedEvents.notificationBannerEvent.postValue(
            ConsumableEvent(
                Triple(
                    base64NegativeBtn.orEmpty(),
                    base64PositiveBtn.orEmpty(),
                    alphaInput.orEmpty()
                )
            )
        )
    }
}
