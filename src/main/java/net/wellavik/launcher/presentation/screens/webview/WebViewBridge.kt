package net.wellavik.launcher.presentation.screens.webview

import android.util.Base64
import net.wellavik.launcher.commons.data.eventbusmodel.EventMessage
import net.wellavik.launcher.presentation.core.NavigableHost
import net.wellavik.launcher.presentation.screens.chat.ChatScreen
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptBridge
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModel
import net.wellavik.planner.features.gallery.managers.GalleryManager

/**
 * Some callback parameters are received but not used, and this suppression covers them.
 */
@Suppress("UnusedParameter")
interface WebViewBridge {

	val mainScreen: MainView?

	val mainViewModel: MainScreenView?

	val webViewViewModel: WebViewViewModel

	val galleryManager: GalleryManager

	fun isActive(): Boolean

	/**
	 * Sets up all the bindings from the JavaScript bridge to this app bridge and its callbacks
	 */
	@Suppress("LongMethod")
	fun WebViewJavascriptBridge.setUpBindings() {
		// Chat events are forwarded only while this bridge is active; when inactive the event is
		// logged and dropped, not queued.
		setInitPusherCallback { id, eventName, sender, action ->
			if (isActive()) {
				timber.log.Timber.tag(sessionTag).d("appInitPusher")
				mainViewModel?.chatBubble?.onEvent(id, eventName, sender, action)
			} else {
				timber.log.Timber.tag(sessionTag).d("appInitPusher (Not active)")
			}
		}

		setTriggerPusherCallback { id, sender, isLive ->
			timber.log.Timber.tag(sessionTag).d("appTriggerPusher")
			mainViewModel?.chatBubble?.onNotify(id, sender, isLive, "1")
		}

		setMinimizePusherCallback { id, isPowered ->
			timber.log.Timber.tag(sessionTag).d("appMinimizePusher")
			mainViewModel?.chatBubble?.showChat(id, isPowered)
		}

		setClosePusherCallback { id, shouldAnimate ->
			timber.log.Timber.tag(sessionTag).d("appClosePusher")
			mainViewModel?.chatBubble?.hideChat(id, shouldAnimate)
		}

		setHideAndClosePusherCallback { id ->
			timber.log.Timber.tag(sessionTag).d("appHideAndClosePusher")
			mainViewModel?.chatBubble?.onChatOpened(id)
		}

		setMessagePusherCallback { id, alias, isOnline ->
			if (isActive() && mainViewModel?.chatBubble?.isDialogShowing() != true) {
				timber.log.Timber.tag(sessionTag).d("appMessagePusher")
				mainViewModel?.chatBubble?.onChatStatusUpdate(id, alias, isOnline)
			} else timber.log.Timber.tag(sessionTag).d("appMessagePusher (Not applying)")

			// The badge count is updated on every message, even when the status update above was
			// skipped.
			mainViewModel?.chatBubble?.onBadgeCount(isOnline)
		}

		setDeactivatePusherAction {
			timber.log.Timber.tag(sessionTag).d("appDeactivatePusher")
			mainViewModel?.chatBubble?.onChatHidden()
		}

		setHidePusherAction {
			timber.log.Timber.tag(sessionTag).d("appHidePusher")
			mainViewModel?.chatBubble?.onDismiss()
		}

		setRunJavascriptPusherCallback { action, subjectHash ->
			timber.log.Timber.tag(sessionTag).d("appRunJavascriptPusher")
			mainViewModel?.chatBubble?.openChatWithScript(action, subjectHash)
		}

		setOpenConciergeCallback { script, subject ->
			timber.log.Timber.tag(sessionTag).d("openConcierge")
			// The pending flag is set before the dialog is queued on the UI thread, so it is
			// already set by the time the dialog is shown.
			mainViewModel?.chatBubble?.setScriptPending()

			// Only a non-empty script is saved, so a null or empty value leaves any earlier saved
			// value in place.
			if (script.isNullOrEmpty().not()) {
				ChatScreen.ChatHelper.saveAvatarUrl(script.orEmpty())
			}

			// Showing the dialog must run on the UI thread. With no main screen or activity
			// context, nothing is shown, but the pending flag above stays set.
			mainScreen?.activityContext?.runOnUiThread {
				mainViewModel?.chatBubble?.showDialog(subject)
			}
		}

		setGoogleLoginAction {
			timber.log.Timber.tag(sessionTag).d("googleLogin")
			mainViewModel?.googleLogin()
		}

		setGoogleLoginCallback { script ->
			timber.log.Timber.tag(sessionTag).d("googleLoginWithCallback")
			mainViewModel?.googleLoginWithCallback(script)
		}

		setFacebookLoginAction {
			timber.log.Timber.tag(sessionTag).d("appFacebookLogin")
			mainViewModel?.appFacebookLogin()
		}

		setFacebookLoginCallback { script ->
			timber.log.Timber.tag(sessionTag).d("facebookLoginWithCallback")
			mainViewModel?.facebookLoginWithCallback(script)
		}

		setIsLoggedCallback { status ->
			timber.log.Timber.tag(sessionTag).d("isLogged: $status")
			mainViewModel?.userState?.handleUserStatus(status, false)
		}

		setGuidReceivedCallback { token ->
			timber.log.Timber.tag(sessionTag).d("onGUIDReceived")
			mainViewModel?.onGUIDReceived(token)
		}

		setTrackNativeCallback { eventData, eventTrack ->
			timber.log.Timber.tag(sessionTag).d("trackNative")

			// The track event is posted only when both values are present; if either is null it is
			// dropped without a log entry.
			if (eventData != null && eventTrack != null) {
				org.greenrobot.eventbus.c.c()
					.l(EventMessage("EVENT_GENERIC_TRACK_NATIVE", arrayListOf(eventData, eventTrack)))
			}
		}

		setJavascriptCallback { eventData, eventTrack, time ->
			val action = String(Base64.decode(eventTrack, Base64.DEFAULT))

			timber.log.Timber.tag(sessionTag)
				.d("appJavascript. Action: $eventData, javascript: $action, icon: $time")

			mainViewModel?.openWebView(
				eventData, action, time, isActive(), webViewViewModel.javascriptInterfaces
			)
		}

		setLinkingCallback { eventData, eventTrack, time ->
			val url = String(Base64.decode(eventTrack, Base64.DEFAULT))

			timber.log.Timber.tag(sessionTag).d("appLinking. Action: $eventData, url: $url, icon: $time")

			mainViewModel?.openWebViewWithCallback(
				eventData, url, time, isActive(), webViewViewModel.javascriptInterfaces
			)
		}

		setPushNotificationCallback { eventData, eventTrack, time ->
			timber.log.Timber.tag(sessionTag).d("createPushNotification")
			mainViewModel?.showProfileDialog(eventData, eventTrack, time)
		}

		setUploaderCallback { id, eventTrack, time ->
			timber.log.Timber.tag(sessionTag).d("uploader")
			mainViewModel?.trackEvent(id, eventTrack, time)
		}

		setGalleryCallback { platform, currentUrl ->
			timber.log.Timber.tag(sessionTag).d("appGallery")

			(mainViewModel?.navigationStructure as? NavigableHost)?.let { element ->
				element.hostActivity?.let {
					galleryManager.handleEvent(platform = platform, platformUrl = currentUrl, it)
				}
			}
		}

		setStatsCallback { expirationDate, eventData ->
			timber.log.Timber.tag(sessionTag).d("appStats")
			mainViewModel?.userState?.handleUserInfo(expirationDate, eventData)
		}

		setImportContactsCallback { enabled, importContacts ->
			timber.log.Timber.tag(sessionTag).d("appForceImportContacts")
			mainViewModel?.showPromo(enabled, importContacts)
		}

		setGuestLayerCallback { show, displayId ->
			timber.log.Timber.tag(sessionTag).d("appShowGuestLayer")
			// Any non-zero value shows the switch. For example, 1 or -1 shows it and 0 hides it;
			// displayId is not used.
			mainViewModel?.setSwitchVisible(
				show != 0
			)
		}

		setJsVariableCallback { jsVariable, showWebView ->
			timber.log.Timber.tag(sessionTag).d("getJSVariable")
			mainViewModel?.showNotification(jsVariable, showWebView, webViewViewModel.progress)
		}

		setShareCallback { jsVariable, showWebView ->
			timber.log.Timber.tag(sessionTag).d("appShare")
			mainViewModel?.showAlertWithTitle(jsVariable, showWebView)
		}

		setBarsCallback { scriptUrl, callBackScript ->
			timber.log.Timber.tag(sessionTag).d("showBars")
			mainViewModel?.showWarning(scriptUrl, callBackScript)
		}

		setInstagramCallback { imageUrl, type ->
			timber.log.Timber.tag(sessionTag).d("shareInstagram")

			// The image value is Base64 text, decoded before use. String() never returns null, so
			// the nullable type is never actually null here.
			val imageName: String? = String(Base64.decode(imageUrl, Base64.DEFAULT))

			mainViewModel?.showInfoDialog(imageName, type)
		}

		setDownloadImageCallback { imageUrl, type ->
			timber.log.Timber.tag(sessionTag).d("downloadImage")

			val imageName: String? = String(Base64.decode(imageUrl, Base64.DEFAULT))

			mainViewModel?.updateProfile(imageName, type)
		}

		setToastCallback { toast, title ->
			timber.log.Timber.tag(sessionTag).d("showToast")

			// The toast text arrives Base64-encoded and is decoded before it is shown as the
			// dialog message.
			val toastString = String(Base64.decode(toast, Base64.DEFAULT))

			mainViewModel?.showErrorDialog(toastString, title)
		}

		setChecklistCallback { id, checkListString ->
			timber.log.Timber.tag(sessionTag).d("updateChecklist")
			mainViewModel?.showMessage(id, checkListString)
		}

		setVendorBookedCallback { vendorId, showSuccessVideo ->
			timber.log.Timber.tag(sessionTag).d("vendorBooked")
			mainViewModel?.showStatus(vendorId, showSuccessVideo)
		}

		setImportContactsAction {
			timber.log.Timber.tag(sessionTag).d("appImportContacts")
			mainViewModel?.showLoginScreen()
		}

		setOpenSettingsAction {
			timber.log.Timber.tag(sessionTag).d("appOpenApplicationDetailsSettings")
			mainViewModel?.showHome()
		}

		setGeolocateAction {
			timber.log.Timber.tag(sessionTag).d("geolocate")
			mainViewModel?.hideLoading()
		}

		setGoToTopAction {
			timber.log.Timber.tag(sessionTag).d("appWebViewGoToTop")
			mainViewModel?.refreshContent()
		}

		setOnPageClosed {
			timber.log.Timber.tag(sessionTag).d("pageClosed")
			mainViewModel?.setBadgeCount(webViewViewModel.progress)
		}

		setOnRealWeddingVisited {
			timber.log.Timber.tag(sessionTag).d("visitedRealWedding")
			mainViewModel?.expandMenu()
		}

		setOnDiscussionCreated { message ->
			timber.log.Timber.tag(sessionTag).d("createDiscussion")

			// The message arrives Base64-encoded; a malformed value throws before the toast is
			// shown.
			val createDiscussionString = String(Base64.decode(message, Base64.DEFAULT))

			mainViewModel?.showToast(createDiscussionString)
		}

		setOnConsentOpened {
			timber.log.Timber.tag(sessionTag).d("openConsent")

			mainViewModel?.clearCache()
		}
	}
}
