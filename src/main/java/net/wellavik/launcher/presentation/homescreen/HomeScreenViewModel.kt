package net.wellavik.launcher.presentation.homescreen

import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.f0
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.launcher.presentation.base.lifecycle.EventfulObservableList
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData
import net.wellavik.launcher.presentation.base.mvvm.EventHolder
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialogFragment
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.launcher.presentation.utils.ImageCategory
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheet

/**
 * Screen state for the home screen, exposed as observable fields; the plain vars hold flags that
 * are not observed and are only changed by callers.
 */
class HomeScreenViewModel : EventHolder() {

    var isCarouselVisible = false
    var isMenuOpen = false
    var isOfferPending = false
    var isBannerVisible = false
    var pendingDeepLink: Uri? = null
    var isSearchActive = false
    var hasLoaded = false
    var isRefreshing = false

    /**
     * NullSafeLiveData fields always start with a value, so observers never receive null; the f0
     * fields without an apply block start empty until first set.
     */
    val isContentVisible = NullSafeLiveData(true)
    val titleText = f0<String>()
    val subtitleText = f0<String>()
    val isEmptyState = f0<Boolean>()
    val isErrorVisible = f0<Boolean>()




    val selectedTabIndex: NullSafeLiveData<Int> = NullSafeLiveData(0)




    val isNextEnabled = NullSafeLiveData(true)
    val isProgressVisible = NullSafeLiveData(false)

    val cartCount = NullSafeLiveData("0")
    val wishlistCount = NullSafeLiveData("0")
    val notificationCount = NullSafeLiveData("0")
    val messageCount = NullSafeLiveData("0")


    val greetingText = f0<String>()
    val headerImageUrl = f0<String>()
    val bannerTitle = f0<String>()
    val bannerSubtitle = f0<String>()
    val ctaLabel = f0<String>()
    /**
     * Seeded with false so a bound button starts disabled rather than waiting for a first post.
     */
    val isCtaEnabled = f0<Boolean>().apply { value = false }
    val isSearchEnabled = NullSafeLiveData(true)
    val searchHint = f0<String>()

    val categoryTitle = f0<String>()
    val categorySubtitle = f0<String>()
    val sectionItems = EventfulObservableList<ExpandableGroup<*>>()

    val vendorName = f0<String>()
    val vendorCity = f0<String>()
    val vendorCategory = f0<String>()
    /**
     * Starts as an empty string so a bound text field begins blank instead of unset.
     */
    val searchQuery = f0<String>().apply { value = "" }
    val locationLabel = f0<String>()
    val dateLabel = f0<String>()
    val isFavorite = f0<Boolean>().apply { value = false }

    /**
     * Parsed once at construction; the same grey seeds highlightColor below, so changing one does
     * not change the other.
     */
    val accentColor = f0<Int>().apply { value = Color.parseColor("#C7C9C0") }

    val budgetLabel = f0<String>().apply { value = "" }

    val guestCountLabel = f0<String>()
    val weddingDateLabel = f0<String>()
    val venueLabel = f0<String>()
    val isTodayEnabled = f0<Boolean>().apply { value = false }

    val highlightColor = f0<Int>().apply { value = Color.parseColor("#C7C9C0") }

    val primaryHint = f0<String>().apply { value = "" }

    val secondaryHint = f0<String>()

    val tertiaryHint = f0<String>().apply { value = "" }

    val quaternaryHint = f0<String>().apply { value = "" }

    val headline = f0<String>().apply { value = "" }
    val subheadline = f0<String>().apply { value = "" }

    /**
     * Nullable payload, so posting null clears the selection as distinct from never having
     * selected.
     */
    val selectedVendor = f0<VendorSearchItemEntity?>()

    /**
     * Events are wrapped in ConsumableEvent so a one-shot action is handled once and not replayed
     * when an observer re-subscribes after a configuration change.
     */
    val vendorSearchEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val toastMessage = NullSafeLiveData<String>()
    val navigateToVendorEvent = f0<ConsumableEvent<Boolean>>()
    val openDialogEvent = f0<ConsumableEvent<Boolean>>()

    val closeDialogEvent = f0<ConsumableEvent<Boolean>>()


    val vendorSearchResultEvent =
        f0<ConsumableEvent<VendorSearchDialogFragment.Source>>()
    val refreshEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val retryEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val messageEvent =
        NullSafeLiveData<ConsumableEvent<ImageCategory>>()
    val scrollPositionEvent =
        NullSafeLiveData<ConsumableEvent<Pair<Int, Int>>>()
    val permissionEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val dismissEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val loginEvent = f0<ConsumableEvent<Boolean>>()
    val logoutEvent = f0<ConsumableEvent<Boolean>>()
    val isOfflineMode = NullSafeLiveData(false)
    val openProfileEvent = f0<ConsumableEvent<Boolean>>()
    val shareEvent = f0<ConsumableEvent<Boolean>>()
    val copyTextEvent = f0<ConsumableEvent<String>>()
    val specialOfferEvent = f0<ConsumableEvent<SpecialOffer>>()
    /**
     * Pairs the picked image Uri with an Int in a single event.
     */
    val imageSelectedEvent = NullSafeLiveData<ConsumableEvent<Pair<Uri, Int>>>()
    val isTrackingEnabled = NullSafeLiveData(false)
    val isNotificationsEnabled = NullSafeLiveData(false)
    val isLocationEnabled = NullSafeLiveData(false)
    val isDarkModeEnabled = NullSafeLiveData(false)
    val eventBusyEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()

    val tabBadgeCount = NullSafeLiveData(0)

    /**
     * Empty body: selecting a tab changes no state here.
     */
    fun onTabSelected(index: Int) {

    }

    val isSwipeEnabled = f0<Boolean>().apply { value = false }

    /**
     * Declared var, so the LiveData instance itself can be replaced; observers bound to the old
     * instance stop receiving updates.
     */
    var subtitleOverride = f0<String>().apply { value = "" }

    /**
     * Starts with three empty strings, never null.
     */
    val promoTriple = NullSafeLiveData(Triple<String, String, String>("", "", ""))


    val promoText = f0<String>()

    val isPromoVisible = f0<Boolean>()

    val bannerEvent = f0<ConsumableEvent<Boolean>>()

    val wizardSheetEvent = f0<ConsumableEvent<WizardSheet>>()
    val linksLayerEvent = f0<ConsumableEvent<LinkLayerModel>>()
}
