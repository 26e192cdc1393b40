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

	val mainActivity: MainView?

	val mainViewModel: MainScreenView?

	val viewModel: WebViewViewModel

	val galleryManager: GalleryManager

	val isActive: Boolean

	/**
	 * Sets up all the bindings from the JavaScript bridge to this app bridge and its callbacks
	 */
	@Suppress("LongMethod")
	fun WebViewJavascriptBridge.setUpBindings() {
		// Chat events are forwarded only while this bridge is active; when inactive the event is
		// logged and dropped, not queued.
		setInitPusherCallback { id, eventName, sender, action ->
			if (isActive) {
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
			if (isActive && mainViewModel?.chatBubble?.isDialogShowing() != true) {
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
			mainActivity?.activityContext?.runOnUiThread {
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
				org.greenrobot.eventbus.EventBus.getDefault()
					.post(EventMessage("EVENT_GENERIC_TRACK_NATIVE", arrayListOf(eventData, eventTrack)))
			}
		}

		setJavascriptCallback { eventData, eventTrack, time ->
			val action = String(Base64.decode(eventTrack, Base64.DEFAULT))

			timber.log.Timber.tag(sessionTag)
				.d("appJavascript. Action: $eventData, javascript: $action, icon: $time")

			mainViewModel?.appJavascript(
				eventData, action, time, isActive, viewModel.getJavascriptInterfaces()
			)
		}

		setLinkingCallback { eventData, eventTrack, time ->
			val url = String(Base64.decode(eventTrack, Base64.DEFAULT))

			timber.log.Timber.tag(sessionTag).d("appLinking. Action: $eventData, url: $url, icon: $time")

			mainViewModel?.appLinking(
				eventData, url, time, isActive, viewModel.getJavascriptInterfaces()
			)
		}

		setPushNotificationCallback { eventData, eventTrack, time ->
			timber.log.Timber.tag(sessionTag).d("createPushNotification")
			mainViewModel?.createPushNotification(eventData, eventTrack, time)
		}

		setUploaderCallback { id, eventTrack, time ->
			timber.log.Timber.tag(sessionTag).d("uploader")
			mainViewModel?.openUploader(id, eventTrack, time)
		}

		setGalleryCallback { platform, currentUrl ->
			timber.log.Timber.tag(sessionTag).d("appGallery")

			(mainViewModel?.navigationStructure as? NavigableHost)?.let { element ->
				element.hostActivity?.let {
					galleryManager.handleEvent(type = platform, dataEncoded = currentUrl, activity = it)
				}
			}
		}

		setStatsCallback { expirationDate, eventData ->
			timber.log.Timber.tag(sessionTag).d("appStats")
			mainViewModel?.userState?.handleUserInfo(expirationDate, eventData)
		}

		setImportContactsCallback { enabled, importContacts ->
			timber.log.Timber.tag(sessionTag).d("appForceImportContacts")
			mainViewModel?.importContacts(true, true)
		}

		setGuestLayerCallback { show, displayId ->
			timber.log.Timber.tag(sessionTag).d("appShowGuestLayer")
			// Any non-zero value shows the switch. For example, 1 or -1 shows it and 0 hides it;
			// displayId is not used.
			mainViewModel?.showGuestLayer(
				show != 0
			)
		}

		setJsVariableCallback { jsVariable, showWebView ->
			timber.log.Timber.tag(sessionTag).d("getJSVariable")
			// The page answers getJSVariable('reduced', reduced) with the value the deep-link tracking sends.
			viewModel.loadUrlAndTrack(showWebView)
		}

		setShareCallback { jsVariable, showWebView ->
			timber.log.Timber.tag(sessionTag).d("appShare")
			mainViewModel?.share(jsVariable, showWebView)
		}

		setBarsCallback { scriptUrl, callBackScript ->
			timber.log.Timber.tag(sessionTag).d("showBars")
			viewModel.postMessage(scriptUrl.orEmpty(), callBackScript ?: "both")
		}

		setInstagramCallback { imageUrl, type ->
			timber.log.Timber.tag(sessionTag).d("shareInstagram")

			// The image value is Base64 text, decoded before use. String() never returns null, so
			// the nullable type is never actually null here.
			val imageName: String? = String(Base64.decode(imageUrl, Base64.DEFAULT))

			mainViewModel?.shareInstagram(imageName, type)
		}

		setDownloadImageCallback { imageUrl, type ->
			timber.log.Timber.tag(sessionTag).d("downloadImage")

			val imageName: String? = String(Base64.decode(imageUrl, Base64.DEFAULT))

			mainViewModel?.downloadImage(imageName, type)
		}

		setToastCallback { toast, title ->
			timber.log.Timber.tag(sessionTag).d("showToast")

			// The toast text arrives Base64-encoded and is decoded before it is shown as the
			// dialog message.
			val toastString = String(Base64.decode(toast, Base64.DEFAULT))

			mainViewModel?.showToast(toastString, title)
		}

		setChecklistCallback { id, checkListString ->
			timber.log.Timber.tag(sessionTag).d("updateChecklist")
			mainViewModel?.updateChecklist(id, checkListString.toString())
		}

		setVendorBookedCallback { vendorId, showSuccessVideo ->
			timber.log.Timber.tag(sessionTag).d("vendorBooked")
			mainViewModel?.vendorBooked(vendorId, showSuccessVideo)
		}

		setImportContactsAction {
			timber.log.Timber.tag(sessionTag).d("appImportContacts")
			mainViewModel?.importContacts(true, false)
		}

		setOpenSettingsAction {
			timber.log.Timber.tag(sessionTag).d("appOpenApplicationDetailsSettings")
			mainViewModel?.openApplicationSettings()
		}

		setGeolocateAction {
			timber.log.Timber.tag(sessionTag).d("geolocate")
			mainViewModel?.geolocate()
		}

		setGoToTopAction {
			timber.log.Timber.tag(sessionTag).d("appWebViewGoToTop")
			mainViewModel?.goToTop()
		}

		setOnPageClosed {
			timber.log.Timber.tag(sessionTag).d("pageClosed")
			mainViewModel?.onPageClosed(viewModel.getWebPageState())
		}

		setOnRealWeddingVisited {
			timber.log.Timber.tag(sessionTag).d("visitedRealWedding")
			mainViewModel?.onRealWeddingVisited()
		}

		setOnDiscussionCreated { message ->
			timber.log.Timber.tag(sessionTag).d("createDiscussion")

			// The message arrives Base64-encoded; a malformed value throws before the toast is
			// shown.
			val createDiscussionString = String(Base64.decode(message, Base64.DEFAULT))

			mainViewModel?.onDiscussionCreated(createDiscussionString)
		}

		setOnConsentOpened {
			timber.log.Timber.tag(sessionTag).d("openConsent")

			mainViewModel?.openConsent()
		}
	}
}
