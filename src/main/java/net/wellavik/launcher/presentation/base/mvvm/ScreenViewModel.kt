/*
 * Shared screen state is kept as LiveData fields. Some hold plain values, and others are wrapped
 * in ConsumableEvent so that each emission is handled once. Many names further down are get()
 * aliases that return an earlier field, so posting through an alias reaches observers of the
 * original and the other way round; photoResultEvent, imagePickedEvent and intentEvent are one
 * stream. The current index and screen size are plain fields, not observable, and change only
 * through their setters.
 */
package net.wellavik.launcher.presentation.base.mvvm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData
import net.wellavik.launcher.presentation.utils.ImageCategory
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class ScreenViewModel : ViewModel() {

    /**
     * Plain Int rather than LiveData, so a change is not pushed to anyone; callers read it through
     * getCurrentIndex.
     */
    private var currentIndex = 0

    fun getCurrentIndex(): Int = currentIndex

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /**
     * Also returned by openUrlEvent, so posting under either name reaches observers of both.
     */
    val titleEvent = NullSafeLiveData<ConsumableEvent<String>>()

    val subtitleEvent = NullSafeLiveData<ConsumableEvent<String>>()

    val text = MutableLiveData<String>()

    val tripleData = MutableLiveData<Triple<String, String, String>>()

    val label = MutableLiveData<String>()

    val selectedIds = NullSafeLiveData<ConsumableEvent<List<Int>>>()

    val loadingEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()

    val countEvent = NullSafeLiveData<ConsumableEvent<Int>>()

    val intentEvent = NullSafeLiveData<ConsumableEvent<Pair<Intent, ImageCategory>>>()

    val visibilityEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()

    val enabledEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()

    val hint = MutableLiveData<String>()

    val badgeCount = MutableLiveData<Int>()

    /**
     * Starts at 4, and bannerState returns this same object, so an observer of either sees 4
     * before any update.
     */
    val pageCount = MutableLiveData<Int>().apply { value = 4 }

    val pairEvent = NullSafeLiveData<ConsumableEvent<Pair<String, String>>>()

    /**
     * The initial value is three empty strings, and notificationBanner reads this same instance.
     */
    val tripleEvent = NullSafeLiveData<Triple<String, String, String>>(Triple("", "", ""))

    val dialogEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()

    val navigationEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    val flagEvent = NullSafeLiveData<Boolean>(false)

    val errorEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    val loadingFlag = NullSafeLiveData<Boolean>(false)

    val message = MutableLiveData<String>()

    val toggleEvent = MutableLiveData<ConsumableEvent<Pair<String, Boolean>>>()

    val checkedEvent = NullSafeLiveData<Boolean>(false)

    val indexEvent = MutableLiveData<ConsumableEvent<Pair<String, Int>>>()

    /**
     * Declared var, so assigning a new instance leaves observers of the old one without further
     * updates.
     */
    var activeEvent = NullSafeLiveData<Boolean>(false)

    val sizeEvent = NullSafeLiveData<ConsumableEvent<Int>>()

    val position= NullSafeLiveData<Int>(0)

    /**
     * Each is created on first access, and the same instance is returned after that.
     */
    val lazyText by lazy {MutableLiveData<String>()}
    val lazyFlag by lazy {MutableLiveData<Boolean>()}

    val resultEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    val enabled= MutableLiveData<Boolean>()
    val visible= MutableLiveData<Boolean>()
    val busy = MutableLiveData<Boolean>()

    val saveEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val cancelEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val retryEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val refreshEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()

    /*
     * What the home screen and its dialogs share with the screen around them. Where they name a
     * value above differently, the name stands for that value.
     */
    val photoResultEvent get() = intentEvent
    /**
     * A getter alias: every read returns the selectedIds object, so there is no second stream.
     */
    val deleteDealsEvent get() = selectedIds
    val authTokensEvent get() = pairEvent
    val openWebViewEvent get() = indexEvent
    val selectedTab get() = position
    /**
     * Unlike the aliases around it, this is its own instance, so it shares nothing with the fields
     * above.
     */
    val photoActionEvent = MutableLiveData<ConsumableEvent<Int>>()
    val openUrlEvent get() = titleEvent
    val dealsDeletedEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val primaryNavigationEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val secondaryNavigationEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val screenLoadingEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val screenVisibleEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val deepLink = MutableLiveData<Triple<String?, String?, String?>>()
    val collapseUserMenu = MutableLiveData<Boolean>()
    val toolbarTitle = MutableLiveData<String>()
    /**
     * Starts as false, so observers get a value on attaching; the fields without an initial value
     * emit nothing until set.
     */
    val isWebViewOpen = MutableLiveData<Boolean>(false)
    val activeNudge = MutableLiveData<Boolean>()
    val tabBadgeEvent = MutableLiveData<ConsumableEvent<Int>>()
    val unreadCount = MutableLiveData<Int>()
    val clipboardText = MutableLiveData<String>()
    val refreshRequested = MutableLiveData<Boolean>()
    val nudgeVisible = MutableLiveData<Boolean>()
    val pendingRefresh = MutableLiveData<Boolean>()

    // the home cards: the guests app on the device, and the task ticked on the checklist card
    val isGuestAppInstalled = MutableLiveData<Boolean>()
    val selectedItemId = MutableLiveData<String>()
    val selectedItemTracking = MutableLiveData<String>()

    /*
     * What the main screen reads from the screens of its tabs, under the names it gives them.
     */
    val loginRequiredEvent get() = primaryNavigationEvent
    val signupRequiredEvent get() = secondaryNavigationEvent
    /**
     * Two levels of alias: openWebViewEvent itself returns indexEvent, so all three names read one
     * object.
     */
    val openToolEvent get() = openWebViewEvent
    val analyticsEvent get() = tripleData
    val trackingPage get() = label
    val trackingScript get() = text
    /**
     * appStatus reads isGuestAppInstalled, so the home card and the main screen share one value.
     */
    val appStatus get() = isGuestAppInstalled
    val imagePickedEvent get() = intentEvent
    val toastMessageEvent get() = subtitleEvent
    val bannerState get() = pageCount
    val notificationBanner get() = tripleEvent
    val persistentMessage get() = message
    val tabSelectionEvent = MutableLiveData<ConsumableEvent<Int>>()
    val permissionGrantedEvent get() = sizeEvent
    val bannerVisibilityEvent get() = visibilityEvent
    /**
     * The event content is nullable, so a consumer may receive null as well as true or false.
     */
    val connectivityEvent = MutableLiveData<ConsumableEvent<Boolean?>>()
    val resetBottomBarEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val openTask = MutableLiveData<String>()
    val openSectionEvent = MutableLiveData<ConsumableEvent<Pair<String, String>>>()
    val childFragmentEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val providersFragmentEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val manageToolsEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val reviewPromptEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val reviewRequestEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val isLoggedIn = MutableLiveData<Boolean>()
    val legacyWebsiteUser = MutableLiveData<Boolean>()
    val externalAppLaunched = MutableLiveData<Boolean>()
    val guestLayerVisible = MutableLiveData<Boolean>()
    /**
     * The setter is private, so outside code changes it only through setScreenSize.
     */
    var screenSize: Int = 0
        private set

    fun setScreenSize(size: Int) {
        screenSize = size
    }
}
