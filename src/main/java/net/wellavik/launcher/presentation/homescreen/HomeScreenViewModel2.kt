/*
 * Drives the home screen of the launcher by turning one main-data fetch into LiveData values and
 * one-shot ConsumableEvents on the shared HomeScreenViewModel state holder. loadData checks the
 * network, clears the previous user's values through resetState and calls loadMainData, which
 * sends the request through RxJava and hands the mapped Main to handleMainData. That handler fills
 * the state, starts the countdown, records view counts in SharedPreferences for the deals offer,
 * shows alerts, checks the concierge chat and saves prefs that the countdown widgets are then told
 * to refresh from. The isRequestPending flag on the state stops a second fetch until the current
 * one ends, and photo uploads share upload flags that block picking another image while they run.
 */
package net.wellavik.launcher.presentation.homescreen

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date

import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCase
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusInput
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLater
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlannerProvider
import net.wellavik.domain.homescreen.deals.usecase.MultiDealUpdateUseCase
import net.wellavik.domain.homescreen.main.usecases.MainUseCase
import net.wellavik.domain.homescreen.profile.model.ProfileAvatarImageEntity
import net.wellavik.domain.homescreen.profile.model.ProfileCoverImageEntity
import net.wellavik.domain.homescreen.profile.usecases.UploadAvatarImageUseCase
import net.wellavik.domain.homescreen.profile.usecases.UploadCoverImageUseCase
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.framework.network.NetworkType
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager
import net.wellavik.launcher.commons.legacycode.api.models.User
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatCallbacks
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatConfig
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatEventListener
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatIdentity
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatState
import net.wellavik.launcher.commons.utils.BottomAlertState
import net.wellavik.launcher.commons.utils.DeviceAppHelper
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.commons.utils.SoftInputState
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.binding.ImageBinder
import net.wellavik.launcher.presentation.base.mvvm.DisposableViewModel
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialogFragment
import net.wellavik.launcher.presentation.homescreen.model.alert.Alert
import net.wellavik.launcher.presentation.homescreen.model.main.Main
import net.wellavik.launcher.presentation.homescreen.model.main.getMap
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.TrackShow
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.toShowTracking
import net.wellavik.launcher.presentation.homescreen.widget.usermenu.UserMenuAdapter
import net.wellavik.launcher.presentation.utils.ImageCategory
import net.wellavik.launcher.presentation.utils.PhotoPicker
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.classes.deleteUploadFile
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.extensions.toInt
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.gettpromotedwwslayervisibility.GetPromotedWWSLayerVisibility
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.hidepromotedwwslayer.HidePromotedWwsLayer
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.saveauth.SaveAuth
import net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.savebackgroundphoto.SaveBackgroundPhoto
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.saveweddingdate.SaveWeddingDateContract
import net.wellavik.planner.features.widgets.providers.countdown.CountdownMediumWidget
import net.wellavik.planner.features.widgets.providers.countdown.CountdownSmallWidget
import net.wellavik.planner.features.widgets.providers.countdown.CountdownWidget
import net.wellavik.planner.ui.views.connectionerror.RetryListener

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.threeten.bp.ZoneOffset

import timber.log.Timber

/**
 * Acts as retry, countdown, menu-tracking and avatar-load listener for its collaborators, and gets
 * further use cases lazily from Koin through KoinComponent.
 */
class HomeScreenViewModel2 constructor(
    private val app: Application,
    private val countdownManager: CountDownPresenter,
    val state: HomeScreenViewModel,
    private val getConciergeStatusUseCase: GetConciergeStatusUseCase,
    private val getDealsUseCase: MultiDealUpdateUseCase,
    private val getMainUseCase: MainUseCase,
    private val uploadProfileCoverImageUseCase: UploadCoverImageUseCase,
    private val uploadProfileAvatarImageUseCase: UploadAvatarImageUseCase,
    private val preferences: SharedPreferences,
    private val systemUtils: DeviceAppHelper,
    private val analyticsUtils: TrackingHelper,
    private val nativeChatManager: ChatCallbacks,
    private val sharedEvents: EventStreams,
) : DisposableViewModel(app), RetryListener, CountDownPresenter.CountDownListener,
    UserMenuAdapter.MenuTrackListener, ImageBinder.ImageLoadCallback, ConnectionTypeProvider, KoinComponent {
    /**
     * Deals offer from the last load; showSpecialOffer emits it, and resetState and each
     * handleMainData replace it.
     */
    private var getPendingOffer: SpecialOffer? = null

    /**
     * Home card names and optional guest-layer card from the last load; loadData treats a
     * non-empty list as a sign that a load has already happened.
     */
    private val getGuestLayerSections: MutableLiveData<Pair<List<String>, GuestLayerCard?>> =
        MutableLiveData()

    /**
     * Set by dismissOffer and never cleared here, so after a dismissal no offer is shown for the
     * rest of this ViewModel's life.
     */
    private var showOfferDismissed: Boolean = false
    /**
     * Tracks whether the guest layer is open, so loadData can close it before a reload.
     */
    private var isGuestLayerShown: Boolean = false
    /**
     * Preferences key holding the epoch millis when the COVID banner was last marked as shown.
     */
    private val sharedPrefHardcodedKey: String = "covid19HomeLastShownTimestamp"
    val covidBannerVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Preferences key for the home view counter that incrementViewCount caps at 5.
     */
    private val getViewCountKey: String = "homescreen_view_count_key"
    /**
     * Preferences key for whether the deals dialog may show; disableDealsDialog writes false and
     * resetDealsDialog writes true.
     */
    private val canShowGdprDeal: String = "show_deals_dialog"
    private var getShowDeals: Boolean = true
    private var getPromoUrl: String = ""
    /**
     * The properties delegated with inject are resolved by Koin the first time they are read, not
     * when the class is built.
     */
    private val getShowGuestLayerLaterUseCase: ShowGuestLayerLater by inject()
    private val getLinksLayerUseCase: LinksLayerUseCase by inject()
    private val getPromotedVisibilityUseCase: GetPromotedWWSLayerVisibility by inject()
    private val getHidePromotedUseCase: HidePromotedWwsLayer by inject()
    /**
     * Koin resolves the provider type here, and the property is typed as DeepNavigationPlanner.
     */
    private val getDeepNavigationUseCase: DeepNavigationPlanner by inject<DeepNavigationPlannerProvider>()
    private val getSaveAuthUseCase: SaveAuth by inject()
    private val getSaveWeddingDateUseCase: SaveWeddingDateContract by inject()
    private val getSaveBackgroundPhotoUseCase: SaveBackgroundPhoto by inject()
    private val events: EventsViewModel by inject()
    /**
     * Shared error sink for the Rx chains; it only logs, so the callers reset their own flags.
     */
    private val errorHandler: (Throwable) -> Unit = { Log.e("API_RESULT", it.toString()) }
    private var getChatListener: ChatEventListener? = null
    private var getViewCount: Int = 0

    init {
        // With no stored timestamp the default is 0, which becomes the epoch date, so the banner
        // counts as not shown within the last week.
        val lastShownTimestamp =
            PrefsHelper.getLong2(
                app.applicationContext,
                sharedPrefHardcodedKey,
                0,
            )
        val oneWeekAgoCalendar =
            Calendar.getInstance().apply {
                add(
                    Calendar.WEEK_OF_YEAR,
                    -1,
                )
            }
        val oneWeekAgo = oneWeekAgoCalendar.time
        // Visible only when remote config enables the banner and its last showing is older than
        // one week. Example: shown 3 days ago, so one week ago is not after it and the banner
        // stays hidden; shown 10 days ago, so it becomes visible.
        covidBannerVisible.value =
            RemoteConfigManager.isCovid19BannerEnabled() &&
            oneWeekAgo.after(
                Date(
                    lastShownTimestamp,
                ),
            )

        // The first fetch starts as soon as the ViewModel is built, without the network check that
        // loadData does.
        loadMainData()
    }

    /**
     * Called when an avatar image finishes loading; the upload flags are cleared here rather than
     * in handleAvatarResult, so the waiting state lasts until the new image has loaded.
     */
    override fun onLoadResult(
        isClub: Boolean,
        isLoaded: Boolean,
    ) {
        if (isClub) {
            state.isPartnerAvatarLoaded.value = isLoaded
        } else {
            state.isOwnerAvatarLoaded.value = isLoaded
            // On the owner side, a load with a non-empty URL also emits the URL as an event, so the
            // view can react to that URL.
            if (isLoaded && state.userAvatarUrl.value != null && state.userAvatarUrl.value!!.isNotEmpty()) {
                state.avatarLoadedEvent.value = ConsumableEvent(state.userAvatarUrl.value!!)
            }
        }
        // Both flags are cleared whichever avatar loaded, with postValue so the callback may come
        // from any thread.
        state.isUploadingOwnerAvatar.postValue(false)
        state.isUploadingPartnerAvatar.postValue(false)
    }

    /**
     * Read-only view of the sections LiveData for observers.
     */
    val guestLayerSections get() = getGuestLayerSections

    fun showGuestLayer() {
        isGuestLayerShown = true
        state.showGuestLayerEvent.value = ConsumableEvent(true)
    }

    /**
     * Fire-and-forget call on the io scheduler; its Disposable is kept in disposables like the
     * other subscriptions.
     */
    fun trackAction(action: String) {
        disposables.add(
            getLinksLayerUseCase.showLinksLayer(action)
                .subscribeOn(Schedulers.io())
                .subscribe(),
        )
    }

    /**
     * Any connection type other than the label of NetworkType.None counts as connected.
     */
    private fun isNetworkConnected() = getConnectionType() != NetworkType.None.label

    /** Whether the failure is the connection's rather than the server's. */
    private fun handleNetworkError(error: Throwable?) = error is IOException

    /**
     * Entry point for refreshes such as onRetry and saveAuthUseCaseLazy; isFirst is stored on the
     * state before the load starts.
     */
    fun loadData(isFirst: Boolean = false) {
        if (isNetworkConnected()) {
            // A guest who was not logged in before and already has sections loaded is only reset
            // to the guest view, with no new request.
            if (!UserSession.instance.user.isLogged &&
                !state.wasLogged &&
                !getGuestLayerSections.value?.first.isNullOrEmpty()
            ) {
                resetToGuestState()
                return
            }

            // A request that is still in flight makes this call do nothing, so repeated pulls do
            // not stack fetches.
            if (!state.isRequestPending) {
                if (isGuestLayerShown) {
                    hideGuestLayer()
                }
                // The order matters: resetState runs before loadMainData so values from the
                // previous user are cleared before the new ones arrive.
                state.isFirstLoad = isFirst
                resetState()
                state.reloadEvent.value = ConsumableEvent(true)
                loadMainData()
            }
        } else {
            // When offline, the UI gets an error marked as a connection error, with an empty
            // message and no request.
            state.events.value = ConsumableEvent(UiState.Error(true, ""))
        }
    }

    /**
     * Sets isRequestPending before subscribing; handleMainData or the error callback clears it,
     * and until then further calls return at once.
     */
    fun loadMainData() {
        if (!state.isRequestPending) {
            state.isRequestPending = true
            state.events.value = ConsumableEvent(UiState.Loading)
            // The placeholder is shown only while the state has no content yet, so a refresh does
            // not blank the existing cards.
            state.isPlaceholderVisible.value = !state.hasContent
            // The query map always sends promotedWWSLayerClosed, the inverted visibility converted
            // by toInt, and sends showPostSignupLayer only when that feature flag is on.
            disposables.add(
                getMainUseCase.fetchMain(
                    mutableMapOf(
                        "promotedWWSLayerClosed" to (!getPromotedVisibilityUseCase.isVisible(5)).toInt(),
                    ).apply {
                        if (FeatureFlags.isShowPostSignupLayerEnabled()) {
                            put("showPostSignupLayer", FeatureFlags.shouldShowPostSignupLayer().toInt())
                        }
                    },
                ).map { it!!.getMap() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // Success posts Empty as the UI state before handleMainData runs in the
                        // subscriber.
                        state.events.postValue(ConsumableEvent(UiState.Empty))
                    }
                    .doOnError {
                        // An IOException is reported as a connection error and any other failure
                        // as a server error; this runs before the subscribe error callback below.
                        val isConnectionError = handleNetworkError(it)
                        val message = if (it != null) it.localizedMessage else ""
                        state.events.postValue(ConsumableEvent(UiState.Error(isConnectionError, message)))
                    }
                    .subscribe(
                        ::handleMainData,
                        {
                            // On failure the placeholder is forced on, the pending flag is cleared
                            // so a retry can run, and observers of completionEvents receive false.
                            state.isPlaceholderVisible.value = true
                            errorHandler(it)
                            state.isRequestPending = false
                            sharedEvents.completionEvents.value = ConsumableEvent(false)
                        },
                    ),
            )
        }
    }

    fun onGuestLayerRequested() {
        showGuestLayer()
    }

    /**
     * Stops the deals offer for later views; incrementViewCount reads this value only while the
     * view count is 5 or less.
     */
    fun disableDealsDialog() {
        val editor = preferences.edit()
        editor.putBoolean(canShowGdprDeal, false)
        editor.apply()
    }

    /**
     * Stores the link for openMessageReminder and shows the banner, firing its show tracking
     * first.
     */
    fun showMessageReminder(
        text: String,
        url: String,
    ) {
        analyticsUtils.runJavascript(
            "ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-message_reminder+native', 0, 1);",
        )
        state.messageReminderText.value = text
        getPromoUrl = url
        state.isMessageReminderVisible.value = true
    }

    /**
     * Asks the view to pick an image only when the cover and both avatar upload flags are exactly
     * false; a flag that is still null also blocks the request.
     */
    fun showPendingLayer(type: ImageCategory) {
        if (state.isUploadingCover.value == false && state.isUploadingOwnerAvatar.value == false &&
            state.isUploadingPartnerAvatar.value == false
        ) {
            state.pickImageEvent.value = ConsumableEvent(type)
        }
    }

    fun checkConciergeStatus(deeplink: String?) {
        // Returns early unless a chat identity exists, the current fragment is HomeScreenFragment,
        // the chat feature is on and a deeplink is given.
        if (!ChatState.hasChatIdentity(app) || getDeepNavigationUseCase.getCurrentFragment() !is HomeScreenFragment ||
            !FeatureFlags.isChatEnabled() || deeplink.isNullOrEmpty()
        ) {
            return
        }

        val user = UserSession.instance.user
        // On success the chat config reaches nativeChatManager only if a chat listener has been
        // set; failures are only logged through Timber.
        val disposable = getConciergeStatusUseCase.invoke(buildConciergeInput(app, user, deeplink), ChatConfig::class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                when (value) {
                    is Success -> getChatListener()?.let { nativeChatManager.onConfigLoaded(value.value, it) }
                    is Failure -> Timber.e(value.error)
                }
            }
        disposable.addTo(disposables)
    }

    /**
     * Called after each load with an offer; the view count is 2 or 5 only on the second and fifth
     * counted views, so the offer is emitted at most on those two loads.
     */
    fun showSpecialOffer() {
        if (getShowDeals && !showOfferDismissed && (
                getViewCount == 2 ||
                    getViewCount == 5
                )
        ) {
            state.specialOfferEvent.value =
                ConsumableEvent(getPendingOffer!!)
        }
    }

    fun dismissOffer() {
        showOfferDismissed = true
    }

    /**
     * Saves the auth flag, wedding date and background photo, then asks the widgets to refresh.
     */
    fun saveMainPrefs(main: Main) {
        getSaveAuthUseCase.saveAuthenticated(main.isLogged)
        // The wedding date is stored as epoch seconds in UTC only for a logged-in user; a guest or
        // a missing date stores 0.
        getSaveWeddingDateUseCase.save(
            main.weddingDate?.toEpochSecond(ZoneOffset.UTC)?.takeIf { main.isLogged } ?: 0L,
        )
        // A null background photo is stored as an empty string.
        getSaveBackgroundPhotoUseCase.saveBackgroundPhoto(main.backgroundPhoto ?: "")
        sendWidgetUpdates()
    }

    fun openCovidHelp() {
        openUrl(UrlProvider.getMobileUrl() + "/wedding-ideas/covid19-help")
    }

    /**
     * Fills the header and menu from Main; the greeting is built from the userName already set on
     * the state, not from main.
     */
    fun bindUserHeader(main: Main) =
        state.apply {
            // The greeting uses the first word of the name: "Ana Lopez" gives "Ana", and a name
            // with no space, such as "Ana", is used whole.
            if (!TextUtils.isEmpty(state.userName.value)) {
                state.greeting.value =
                    String.format(
                        app.getString(R.string.hsc_hi_user),
                        state.userName.value?.substringBefore(" ", state.userName.value!!),
                    )
            }

            state.avatarUrl.value = main.avatar?.urlPhoto

            // Appends to menuGroups; resetState clears that list before each reload, so loads do
            // not stack menus.
            state.menuGroups.addAll(main.menu as List<ExpandableGroup<*>>)
            state.messagesUrl.value = main.urlMessages
            state.profileUrl.value = main.profileUrl
            state.ownerInitial.value = main.avatarOwner?.initial
            state.partnerInitial.value = main.avatarPartner?.initial
        }

    fun showWhatsNewLayer() {
        state.whatsNewEvent.value = ConsumableEvent(true)
    }

    fun openUrl(url: String?) {
        state.urlToOpen.value = url
    }

    fun openProfile() {
        openUrl(state.profileUrl.value)
    }

    fun openEditor() {
        state.editProfileEvent.value = ConsumableEvent(true)
    }

    fun goBack() {
        state.closeUserMenuEvent.value = ConsumableEvent(true)
    }

    fun onIconClick() {
        state.openUserMenuEvent.value = ConsumableEvent(true)
    }

    /**
     * The engagement card the remote settings name joins the home cards, ahead of the others,
     * unless it is there already.
     */
    fun updateEngagementCard(card: String?) {
        val (sections, guestLayer) = getGuestLayerSections.value ?: return
        if (!card.isNullOrEmpty() && card !in sections) {
            getGuestLayerSections.value = Pair(listOf(card) + sections, guestLayer)
        }
    }

    /**
     * Emits on the shared events ViewModel so observers outside this screen can start the planner
     * setup.
     */
    fun showPlannerInit() {
        events.initPlannerEvent.postValue(ConsumableEvent(true))
    }

    /**
     * Tokens handed over by a sign-in mark the session as authenticated; the home is then loaded
     * for the signed-in user.
     */
    fun saveAuthUseCaseLazy(token: String?, refreshToken: String?) {
        getSaveAuthUseCase.saveAuthenticated(!token.isNullOrEmpty() || !refreshToken.isNullOrEmpty())
        loadData()
    }

    /**
     * Exposes the Application, for example for PhotoPicker, which receives this ViewModel in
     * launchIntent.
     */
    fun getApp(): Application = app

    /**
     * Fire-and-forget on the io scheduler, like trackAction.
     */
    fun loadGuestLayerLater() {
        disposables.add(
            getShowGuestLayerLaterUseCase().subscribeOn(Schedulers.io()).subscribe(),
        )
    }

    fun hidePromotedWwsLayer() {
        getHidePromotedUseCase()
    }

    fun showLoginRequired() {
        state.loginRequiredEvent.value = ConsumableEvent(true)
    }

    /**
     * The listener is needed by checkConciergeStatus; while it is null a loaded chat config is
     * dropped.
     */
    fun setChatListener(listener: ChatEventListener?) {
        getChatListener = listener
    }

    fun getChatListener() = getChatListener

    /**
     * Guests are sent to the login prompt; logged-in users either start the vendor search for that
     * category or open its tools URL.
     */
    fun onVendorItemClick(vendorItem: VendorTeamItemEntity) {
        if (UserSession.instance.user.isLogged) {
            // For an addable vendor the category fields go to the state before the event, so the
            // search dialog can read them when it opens.
            if (vendorItem.canAdd) {
                analyticsUtils.runJavascript(
                    "ga_trackEventAll('HomeTools', 'a-click', " +
                        "'d-mobile_app+s-home_tools+o-vendor_manager+dt-add_vendor+native', 0, 1);",
                )
                state.vendorCategoryId.value = vendorItem.categoryId
                state.vendorCategoryName.value = vendorItem.categoryDescription
                state.vendorCategoryIcon.value = vendorItem.categoryIcon
                state.vendorCategoryUrl.value = vendorItem.categoryUrl
                state.vendorSearchEvent.value =
                    ConsumableEvent(VendorSearchDialogFragment.Source.FROM_HOME)
            } else {
                openUrl(vendorItem.categoryUrlTools)
            }
        } else {
            showLoginRequired()
        }
    }

    /**
     * Countdown callback: logged-in users in the Empty or Error countdown state get the countdown
     * shown, and every other case hides it.
     */
    override fun onStateChanged(countDownState: HomeScreenState) {
        if (UserSession.instance.user.isLogged &&
            (countDownState == HomeScreenState.EmptyState || countDownState == HomeScreenState.ErrorState)
        ) {
            state.isCountdownHidden.postValue(false)
            // The finished event is not sent while a main request is in flight.
            if (!state.isRequestPending) {
                state.countdownFinishedEvent.postValue(ConsumableEvent(true))
            }
        } else {
            state.isCountdownHidden.postValue(true)
        }
    }

    /**
     * Saves each alert's appearance delay through BottomAlertState; a null or empty list saves
     * nothing.
     */
    fun showAlerts(alerts: List<Alert>?) {
        alerts?.let {
            if (it.isNotEmpty()) {
                for (alert in it) {
                    BottomAlertState.saveAlertDelay(app, alert.type, alert.appearanceDelay)
                }
            }
        }
    }

    fun setCountdownStepOne() {
        state.countdownStep.value = 1
    }

    fun showAddPartner() {
        state.addPartnerEvent.value = ConsumableEvent(true)
    }

    /**
     * For a logged-in user with no partner name and canAddPartner set, this emits the add-partner
     * event; otherwise it does nothing.
     */
    fun showLinksLayer() {
        val isLogged = UserSession.instance.user.isLogged
        val partnerNameIsEmpty = state.partnerName.value.isNullOrEmpty()
        if (isLogged && state.canAddPartner && partnerNameIsEmpty) {
            state.addPartnerEvent.value = ConsumableEvent(true)
        }
    }

    /**
     * Saves the photo the same way saveMainPrefs does, so the widgets refresh after a change
     * outside a full load.
     */
    fun updateBackgroundPhoto(backgroundPhoto: String?) {
        getSaveBackgroundPhotoUseCase.saveBackgroundPhoto(backgroundPhoto ?: "")
        sendWidgetUpdates()
    }

    /**
     * Returns whether the login state differs from the last stored one; with setValue false it
     * only compares. Example: wasLogged false and now logged in gives true and, by default, stores
     * true, so a second call gives false.
     */
    fun checkLoginChanged(setValue: Boolean = true): Boolean {
        val current = UserSession.instance.user.isLogged
        val previous = state.wasLogged
        if (setValue) {
            state.wasLogged = current
        }
        return current != previous
    }

    /**
     * Runs on the main thread as the fetch subscriber; the call order matters, because the view
     * count must go up before showSpecialOffer and the pending flag must be cleared before the
     * request counts as done.
     */
    fun handleMainData(main: Main) {
        // Counts this load as a home view, which sets the count that showSpecialOffer checks later
        // in this method.
        incrementViewCount()

        state.deviceInfo.value = systemUtils.isAnyWeddingAppInstalled()

        // Reset views depends on user login-state
        if (main.isLogged) {
            state.isGuestViewVisible.value = false
            // The countdown starts only when a wedding date is present, with this ViewModel
            // receiving onTick and onStateChanged.
            main.weddingDate?.let {
                countdownManager.start(
                    it,
                    this,
                )
            }

            with(state) {
                title.value = main.title
                daysToWedding.value =
                    main.daysToWedding(app)
                unreadCount.value = main.numMessages
                backgroundPhoto.value = main.backgroundPhoto
                userName.value = main.name
                userInitial.value =
                    userName.value!!.first().toString().capitalize()
                ownerName.value = main.avatarOwner?.name
                userRole.value = main.userRole.lowercase()
                userAvatarUrl.value = main.avatarOwner?.urlPhoto
                main.avatarOwner?.colorHex?.let {
                    avatarColor.value =
                        Color.parseColor(it)
                }
                partnerName.value = main.avatarPartner?.name
                partnerAvatarUrl.value = main.avatarPartner?.urlPhoto
                weddingTitle.value = main.title
                weddingDate.value =
                    main.prettyDate(app)
                venueName.value = main.venueName
                websiteTitle.value = main.website?.title
                websiteUrl.value = main.website?.url
                isWebsiteHighlighted.value =
                    main.website?.highlighted
                // Guest, what's-new and links layer flags from the response are sent as one-shot
                // events so they are handled once each.
                guestLayerEvent.value = ConsumableEvent(main.showGuestLayer)
                whatsNewLayer.value = ConsumableEvent(main.whatsNewLayer)
                linksLayerEvent.value = ConsumableEvent(main.linksLayer)
            }
        } else {
            // A guest load resets the deals counter and flag in preferences and shows the guest
            // view.
            resetDealsDialog()
            resetToGuestState()
            state.isPlaceholderVisible.value = true
        }

        // Compared after the state is filled, and wasLogged is updated, so the change event fires
        // once per login or logout.
        if (checkLoginChanged()) {
            state.loginChangedEvent.value = ConsumableEvent(true)
        }

        // Sections are set for both guests and logged-in users, which lets a later loadData take
        // the guest early return.
        getGuestLayerSections.value =
            Pair(main.sections, main.guestLayerCard)

        bindUserHeader(main)

        // The offer is kept even when not shown now, and showSpecialOffer runs only when the
        // response has one.
        getPendingOffer = main.deals
        if (getPendingOffer != null) {
            showSpecialOffer()
        }

        // Marks the request finished here rather than at the end, so later steps such as the
        // countdown finished check see it as done.
        state.isRequestPending = false

        // Show in-app notifications
        showAlerts(main.alerts)

        // Only the first alert that BottomAlertState allows becomes the banner; the alerts are
        // handled by showAlerts first.
        findAlert(main.alerts)?.let { alert ->
            state.alertBanner.value =
                Triple(alert.title, alert.url, alert.type)
        }

        // Show remind banner
        if (SoftInputState.instance.isSoftInputAdjustDisabled &&
            main.pendingMessages != null && main.pendingMessages.title.isNotEmpty() &&
            main.pendingMessages.link.isNotEmpty()
        ) {
            // The reminder appears only while soft input adjust is disabled and the pending
            // message has a non-empty title and link.
            showMessageReminder(main.pendingMessages.title, main.pendingMessages.link)
        }

        // Sent before tracking, the concierge check and the pref saves, so observers may react
        // before those steps run.
        state.mainLoadedEvent.value = ConsumableEvent(true)

        // Set page tracking
        analyticsUtils.trackInfo(main.trackingInfo)

        // The chat manager bound as ChatCallbacks (ChatScreen) has no initialize step of its own;
        // it is set up when its config arrives through onConfigLoaded.

        checkConciergeStatus(main.trackingInfo?.url)

        // Posts the planner init event on the shared events ViewModel, as showPlannerInit does.
        if (main.hasToShowInitPlanner) {
            events.initPlannerEvent.postValue(ConsumableEvent(true))
        }

        // Saving prefs last means the widget refresh happens once the rest of the state is set.
        saveMainPrefs(main)
    }

    /**
     * Upload result handler: a non-null entity means success; the upload flags stay set until
     * onLoadResult reports the new image loaded.
     */
    fun handleAvatarResult(
        file: File,
        main: ProfileAvatarImageEntity?,
        isBride: Boolean,
    ) {
        // On success the local temp file is deleted and the URL of the side chosen by isBride is
        // replaced, which triggers loading the new image.
        if (main != null) {
            app.applicationContext.deleteUploadFile(file)
            analyticsUtils.runJavascript(
                "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-profile_settings+i-profile_photo+native', 0, 1);",
            )
            if (isBride) {
                state.partnerAvatarUrl.value = main.imageUrl
            } else {
                state.userAvatarUrl.value = main.imageUrl
            }
        } else {
            // On failure the flags are cleared here, since no image load will follow to clear
            // them.
            state.isUploadingOwnerAvatar.postValue(false)
            state.isUploadingPartnerAvatar.postValue(false)
            state.errorMessageEvent.value = ConsumableEvent(Pair(R.string.hsc_upload_error, 1))
        }
    }

    /**
     * Unlike avatars, the cover upload flag is cleared at once, whatever the result.
     */
    fun handleCoverResult(
        file: File,
        main: ProfileCoverImageEntity?,
    ) {
        state.isUploadingCover.postValue(false)

        if (main != null) {
            app.applicationContext.deleteUploadFile(file)
            analyticsUtils.runJavascript(
                "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-profile_settings+i-cover_photo+native', 0, 1);",
            )
            state.backgroundPhoto.value = main.imageUrl
        } else {
            state.errorMessageEvent.value = ConsumableEvent(Pair(R.string.hsc_upload_error, 1))
        }
    }

    fun openMessageReminder() {
        analyticsUtils.runJavascript(
            "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-message_reminder+dt-messages+native', 0, 1);",
        )
        openUrl(getPromoUrl)
    }

    /**
     * Turns off the general waiting bar that launchIntent turned on, then marks only the cover as
     * uploading.
     */
    fun uploadCover(coverImageFile: File?) {
        state.isUploadingAvatar.postValue(false)
        if (coverImageFile != null) {
            state.isUploadingCover.postValue(true)
            with(PhotoPicker) {
                val imagePart = buildImagePart(createImageRequestBody(coverImageFile))
                disposables.add(
                    uploadProfileCoverImageUseCase.uploadCoverImage(imagePart)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                handleCoverResult(coverImageFile, it)
                            },
                            {
                                state.isUploadingCover.postValue(false)
                                errorHandler(it)
                            },
                        ),
                )
            }
        } else {
            state.errorMessageEvent.value = ConsumableEvent(Pair(R.string.hsc_upload_error, 1))
        }
    }

    /**
     * Sets exactly one of the owner and partner upload flags from isBride, and sends the role to
     * the server through createUserTypeBody.
     */
    fun uploadAvatar(
        file: File?,
        isBride: Boolean,
    ) {
        // Clears the waiting bar from launchIntent; the per-avatar flags take over from here.
        state.isUploadingAvatar.postValue(false)
        if (file != null) {
            state.isUploadingOwnerAvatar.postValue(!isBride)
            state.isUploadingPartnerAvatar.postValue(isBride)
            with(PhotoPicker) {
                val imagePart = buildImagePart(createImageRequestBody(file))
                val userTypeBody = createUserTypeBody(isBride)
                disposables.add(
                    uploadProfileAvatarImageUseCase.uploadAvatarImage(
                        imagePart,
                        userTypeBody,
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                handleAvatarResult(file, it, isBride)
                            },
                            {
                                state.isUploadingOwnerAvatar.postValue(false)
                                state.isUploadingPartnerAvatar.postValue(false)
                                errorHandler(it)
                            },
                        ),
                )
            }
        } else {
            state.errorMessageEvent.value = ConsumableEvent(Pair(R.string.hsc_upload_error, 1))
        }
    }

    /**
     * Returns the result of CompositeDisposable.add, which is false if the container is already
     * disposed; onSuccess receives the Boolean emitted by the deals use case.
     */
    fun deleteDeals(
        ids: IntArray,
        onSuccess: (Boolean) -> Unit,
    ): Boolean {
        return disposables.add(
            getDealsUseCase.updateDeals(*ids).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, errorHandler),
        )
    }

    /**
     * Broadcasts one update intent for each of the small and medium countdown widgets, after new
     * prefs are saved.
     */
    fun sendWidgetUpdates() {
        app.sendBroadcast(CountdownWidget.createUpdateIntent(app, CountdownSmallWidget::class.java))
        app.sendBroadcast(CountdownWidget.createUpdateIntent(app, CountdownMediumWidget::class.java))
    }

    override fun onRetry() {
        loadData()
    }

    /**
     * Puts the screen in its guest look: clears unread and reminder, zeroes the countdown text,
     * stops the countdown timer and selects the first tab.
     */
    fun resetToGuestState() {
        state.unreadCount.value = 0

        state.isMessageReminderVisible.value = false
        state.guestStateEvent.value = ConsumableEvent(true)
        state.isGuestViewVisible.value = true
        state.countdownDays.value = "0"
        state.countdownHours.value = "0"
        state.countdownMinutes.value = "0"
        state.countdownSeconds.value = "0"

        // Stopping the timer here keeps later ticks from writing a countdown over the zeroed
        // values.
        countdownManager.stop()

        state.events.value = ConsumableEvent(UiState.Empty)
        state.onTabSelected(0)
    }

    fun hideGuestLayerAndOpen(url: String?) {
        hideGuestLayer()
        openUrl(url)
    }

    fun copyToClipboard(text: String) {
        systemUtils.copyToClipboard("Copied", text)
    }

    /**
     * Stores the current time, so for the next week the init check keeps the banner hidden.
     */
    fun markCovidHomeShown() {
        PrefsHelper.putLong(
            app.applicationContext,
            sharedPrefHardcodedKey,
            Date().time,
        )
        covidBannerVisible.postValue(false)
    }

    /**
     * Hides the reminder and re-enables soft input adjust, which handleMainData checks before
     * showing a reminder.
     */
    fun acknowledgeBanner() {
        SoftInputState.instance.enableSoftInputAdjust()
        state.isMessageReminderVisible.value = false
    }

    /**
     * Shows the waiting bar before PhotoPicker reads the image from the result intent; uploadCover
     * and uploadAvatar clear that flag.
     */
    fun launchIntent(
        intent: Intent?,
        type: ImageCategory,
    ) {
        state.isUploadingAvatar.postValue(true) // Show waiting bar
        PhotoPicker.loadImageFromIntent(this, intent, type)
    }

    /**
     * The vendor search is offered only while no venue name is set.
     */
    fun showVendorSearch(behavior: VendorSearchDialogFragment.Source) {
        if (TextUtils.isEmpty(state.venueName.value)) {
            state.vendorSearchEvent.value = ConsumableEvent(behavior)
        }
    }

    fun openUrlWithTracking(
        url: String?,
        tracking: String,
    ) {
        analyticsUtils.runJavascript(tracking)
        openUrl(url)
    }

    fun hideGuestLayer() {
        isGuestLayerShown = false
        state.hideGuestLayerEvent.value = ConsumableEvent(true)
    }

    /**
     * Stops the countdown timer along with clearing the base class's state, so no ticks arrive
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        countdownManager.stop()
    }

    /**
     * Tick callback: logged-in users get the formatted parts, and guests get zeros; postValue lets
     * ticks come from any thread.
     */
    override fun onTick(countDown: CountDown) {
        if (UserSession.instance.user.isLogged) {
            state.countdownDays.postValue(countDown.getDaysText())
            state.countdownHours.postValue(countDown.getHoursText())
            state.countdownMinutes.postValue(countDown.getMinutesText())
            state.countdownSeconds.postValue(countDown.getSecondsText())
        } else {
            state.countdownDays.postValue("0")
            state.countdownHours.postValue("0")
            state.countdownMinutes.postValue("0")
            state.countdownSeconds.postValue("0")
        }
    }

    /**
     * Menu click: sends show tracking when the item has it, then closes the guest layer and opens
     * the URL.
     */
    override fun onMenuTracked(
        url: String?,
        show: TrackShow?,
    ) {
        show?.let {
            analyticsUtils.trackShowTracking(it.toShowTracking)
        }
        hideGuestLayerAndOpen(url)
    }

    fun openUrlAndTrack(url: String) {
        hideGuestLayerAndOpen(url)
    }

    fun closeGuestLayer() {
        hideGuestLayer()
    }

    /**
     * Reads the stored count and adds 1, but saves it and re-reads the deals flag only up to 5.
     * Example: stored 4 gives 5, which is saved; stored 5 gives 6, which is not saved, so every
     * later load stays at 6 and getShowDeals keeps its last value.
     */
    fun incrementViewCount(): SharedPreferences {
        val sharedPreference = preferences
        getViewCount = sharedPreference.getInt(getViewCountKey, 0) + 1
        if (getViewCount <= 5) {
            getShowDeals = sharedPreference.getBoolean(canShowGdprDeal, true)
            val editor = sharedPreference.edit()
            editor.putInt(getViewCountKey, getViewCount)
            editor.apply()
        }
        // Returns the same SharedPreferences it was given, which callers can ignore.
        return sharedPreference
    }

    /**
     * Writes the deals flag back to true and the stored view count to 0 in one apply, matching the
     * in-memory fields.
     */
    fun resetDealsDialog() {
        val editor = preferences.edit()

        editor.putBoolean(canShowGdprDeal, true)
        getShowDeals = true

        editor.putInt(getViewCountKey, 0)
        getViewCount = 0

        editor.apply()
    }

    /**
     * Clears in-memory values and the state before a reload; the view count goes to 0 only in
     * memory, as incrementViewCount reads the stored count again.
     */
    fun resetState() {
        getShowDeals = true
        getViewCount = 0
        getPromoUrl = ""
        getPendingOffer = null

        state.apply {
            state.isGuestViewVisible.value = true
            state.title.value = ""
            state.daysToWedding.value = ""
            state.isTitleVisible.value = true
            state.isDaysToWeddingVisible.value = true
            // As in loadMainData, the placeholder depends on whether content already exists.
            state.isPlaceholderVisible.value = !state.hasContent
            state.countdownDays.value = "0"
            state.countdownHours.value = "0"
            state.countdownMinutes.value = "0"
            state.countdownSeconds.value = "0"
            state.weddingTitle.value = ""
            state.weddingDate.value = ""
            state.venueName.value = null
            state.websiteTitle.value = null
            state.websiteUrl.value = null
            state.isWebsiteHighlighted.value = false
            state.isCountdownHidden.value = true
            // Emptied here so that bindUserHeader's addAll starts from an empty menu.
            state.menuGroups.clear()
            state.greeting.value = ""
            state.messagesUrl.value = ""
            state.profileUrl.value = ""
            state.hasLoaded = false
            state.isRefreshing = false
            state.backgroundPhoto.value = null
            state.avatarUrl.value = ""
            state.userName.value = ""
            state.userInitial.value = ""
            state.ownerName.value = ""
            state.userRole.value = ""
            state.isOwnerAvatarLoaded.value = false
            state.ownerInitial.value = ""
            state.userAvatarUrl.value = null
            state.partnerName.value = ""
            state.partnerRole.value = ""
            state.isPartnerAvatarLoaded.value = false
            state.partnerInitial.value = ""
            state.partnerAvatarUrl.value = null
            state.vendorCategoryId.value = ""
            state.vendorCategoryName.value = ""
            state.vendorCategoryIcon.value = ""
            state.vendorCategoryUrl.value = ""
            state.vendorSearchResult.value = null
            state.urlToOpen.value = ""
            state.isUploadingAvatar.value = false
            state.isUploadingCover.value = false
            state.isUploadingOwnerAvatar.value = false
            state.isUploadingPartnerAvatar.value = false
            state.pendingDeepLink = null
            state.isMessageReminderVisible.value = false
            state.messageReminderText.value = ""
            state.alertBanner.value =
                Triple(
                    "",
                    "",
                    "",
                )
        }
    }

    /**
     * Users whose userType is "user" are sent as "user" with their userId; any other type is sent
     * as "anonymous" with the GUID that ChatIdentity resolves for the web base URL.
     */
    fun buildConciergeInput(
        context: Context,
        user: User,
        deeplink: String?,
    ) = GetConciergeStatusInput(
        if ("user" == user.userType) "user" else "anonymous",
        if ("user" == user.userType) user.userId else ChatIdentity.resolveGuid(
            context,
            UrlProvider.getWebBaseUrl(),
        ),
        deeplink,
    )

    /**
     * Returns the first alert in list order that BottomAlertState allows now, or null for a null
     * list, an empty list or none allowed.
     */
    fun findAlert(alerts: List<Alert>?): Alert? {
        if (alerts?.isNotEmpty() == true) {
            for (alert in alerts) {
                if (BottomAlertState.shouldShowAlert(app, alert.type)) {
                    return alert
                }
            }
        }

        return null
    }
}
