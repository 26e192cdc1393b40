/*
 * Holds the home screen's state as LiveData fields, a few plain flags and one-line accessors, with
 * no loading logic of its own. Stored fields either start with a value (NullSafeLiveData, or an
 * apply block) or stay empty until first set. Many later properties are getters that return an
 * earlier field's very object. A write through any of those names therefore reaches the observers
 * of all the others. The plain var flags and the private shown and image fields notify nobody.
 * Callers set and read them directly, the private ones through the small setter and getter
 * functions.
 */
package net.wellavik.launcher.presentation.homescreen

import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.MutableLiveData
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
 * Extends EventHolder, whose inherited events member is exposed again below as uiState; the rest
 * is stored fields, aliases and accessors.
 */
class HomeScreenViewModel : EventHolder() {

    /**
     * These plain vars are not observable: changing one notifies no observer, so code that depends
     * on them has to read them at the moment it needs them.
     */
    var isCarouselVisible = false
    var isMenuOpen = false
    var isOfferPending = false
    var isBannerVisible = false
    /**
     * Null means no deep link is waiting; nothing in this class clears it, so whoever handles the
     * link has to reset it.
     */
    var pendingDeepLink: Uri? = null
    var isSearchActive = false
    var hasLoaded = false
    var isRefreshing = false

    /**
     * NullSafeLiveData fields always start with a value, so observers never receive null; the MutableLiveData
     * fields without an apply block start empty until first set.
     */
    val isContentVisible = NullSafeLiveData(true)
    /**
     * Unlike the NullSafeLiveData fields, these have no value until first set: an observer
     * attached earlier is not called, and reading value returns null.
     */
    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val isEmptyState = MutableLiveData<Boolean>()
    val isErrorVisible = MutableLiveData<Boolean>()




    /**
     * Starts at 0, so the first tab counts as selected before any selection is written.
     */
    val selectedTabIndex: NullSafeLiveData<Int> = NullSafeLiveData(0)




    val isNextEnabled = NullSafeLiveData(true)
    val isProgressVisible = NullSafeLiveData(false)

    /**
     * Counters are held as strings, each starting at "0"; the countdownDays, Hours, Minutes and
     * Seconds getters further down return these same objects.
     */
    val cartCount = NullSafeLiveData("0")
    val wishlistCount = NullSafeLiveData("0")
    val notificationCount = NullSafeLiveData("0")
    val messageCount = NullSafeLiveData("0")


    val greetingText = MutableLiveData<String>()
    val headerImageUrl = MutableLiveData<String>()
    val bannerTitle = MutableLiveData<String>()
    val bannerSubtitle = MutableLiveData<String>()
    val ctaLabel = MutableLiveData<String>()
    /**
     * Starts false, so a bound call-to-action stays disabled until something sets it true.
     */
    val isCtaEnabled = MutableLiveData<Boolean>().apply { value = false }
    val isSearchEnabled = NullSafeLiveData(true)
    val searchHint = MutableLiveData<String>()

    val categoryTitle = MutableLiveData<String>()
    val categorySubtitle = MutableLiveData<String>()
    /**
     * menuGroups and userMenuItems return this same list, so a change made through any of the
     * three names is seen through all of them.
     */
    val sectionItems = EventfulObservableList<ExpandableGroup<*>>()

    val vendorName = MutableLiveData<String>()
    val vendorCity = MutableLiveData<String>()
    val vendorCategory = MutableLiveData<String>()
    /**
     * Starts as an empty string, so a bound search field reads "" rather than null before any
     * input.
     */
    val searchQuery = MutableLiveData<String>().apply { value = "" }
    val locationLabel = MutableLiveData<String>()
    val dateLabel = MutableLiveData<String>()
    val isFavorite = MutableLiveData<Boolean>().apply { value = false }

    /**
     * accentColor is also returned by avatarColor, ownerColor and price; highlightColor below
     * starts with the same parsed value but is a separate object.
     */
    val accentColor = MutableLiveData<Int>().apply { value = Color.parseColor("#C7C9C0") }

    val budgetLabel = MutableLiveData<String>().apply { value = "" }

    val guestCountLabel = MutableLiveData<String>()
    val weddingDateLabel = MutableLiveData<String>()
    val venueLabel = MutableLiveData<String>()
    val isTodayEnabled = MutableLiveData<Boolean>().apply { value = false }

    val highlightColor = MutableLiveData<Int>().apply { value = Color.parseColor("#C7C9C0") }

    val primaryHint = MutableLiveData<String>().apply { value = "" }

    val secondaryHint = MutableLiveData<String>()

    val tertiaryHint = MutableLiveData<String>().apply { value = "" }

    val quaternaryHint = MutableLiveData<String>().apply { value = "" }

    val headline = MutableLiveData<String>().apply { value = "" }
    val subheadline = MutableLiveData<String>().apply { value = "" }

    /**
     * The payload is nullable, so posting null is a valid value. vendorSearchResult, searchResult,
     * selectedItem and venueItem are getters for this object, so all five names share one value
     * and one set of observers.
     */
    val selectedVendor = MutableLiveData<VendorSearchItemEntity?>()

    /**
     * Carries a VendorSearchDialogFragment.Source wrapped in a ConsumableEvent;
     * vendorSearchResultEvent below carries the same type but is a separate object.
     */
    val vendorSearchEvent = NullSafeLiveData<ConsumableEvent<VendorSearchDialogFragment.Source>>()
    val toastMessage = NullSafeLiveData<String>()
    val navigateToVendorEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val openDialogEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    val closeDialogEvent = MutableLiveData<ConsumableEvent<Boolean>>()


    val vendorSearchResultEvent =
        MutableLiveData<ConsumableEvent<VendorSearchDialogFragment.Source>>()
    val refreshEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val retryEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    /**
     * pickImageEvent and imagePickEvent both return this object, so posting through either name
     * reaches observers of all three.
     */
    val messageEvent =
        NullSafeLiveData<ConsumableEvent<ImageCategory>>()
    val scrollPositionEvent =
        NullSafeLiveData<ConsumableEvent<Pair<Int, Int>>>()
    val permissionEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val dismissEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val loginEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val logoutEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val isOfflineMode = NullSafeLiveData(false)
    val openProfileEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val shareEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val copyTextEvent = MutableLiveData<ConsumableEvent<String>>()
    val specialOfferEvent = MutableLiveData<ConsumableEvent<SpecialOffer>>()
    /**
     * Pairs a Uri with an Int; imageReadyEvent and cropImageEvent return this same object.
     */
    val imageSelectedEvent = NullSafeLiveData<ConsumableEvent<Pair<Uri, Int>>>()
    val isTrackingEnabled = NullSafeLiveData(false)
    val isNotificationsEnabled = NullSafeLiveData(false)
    val isLocationEnabled = NullSafeLiveData(false)
    val isDarkModeEnabled = NullSafeLiveData(false)
    val eventBusyEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()

    /**
     * Starts at 0; tabBadge returns this object.
     */
    val tabBadgeCount = NullSafeLiveData(0)

    fun onTabSelected(index: Int) {

    }

    val isSwipeEnabled = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Being a var, this property can be given a new LiveData object, and observers attached to the
     * earlier object keep watching that one.
     */
    var subtitleOverride = MutableLiveData<String>().apply { value = "" }

    /**
     * Starts with three empty strings, so a reader can take any part without a null check.
     */
    val promoTriple = NullSafeLiveData(Triple<String, String, String>("", "", ""))


    val promoText = MutableLiveData<String>()

    val isPromoVisible = MutableLiveData<Boolean>()

    val bannerEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * The wrapped WizardSheet may be null; whatsNewLayer returns this same object.
     */
    val wizardSheetEvent = MutableLiveData<ConsumableEvent<WizardSheet?>>()
    val linksLayerEvent = MutableLiveData<ConsumableEvent<LinkLayerModel?>>()

    /*
     * The home screen as HomeScreenViewModel2 fills it, the fragment reads it and the layouts bind
     * it. Where those three name one value differently, the other names stand for the field above.
     */
    var isRequestPending = false
    /**
     * Plain flags like those at the top: setting them notifies no observer.
     */
    var isFirstLoad = false
    var hasContent = false
    var wasLogged = false
    var canAddPartner = false
    /**
     * Private state reached only through the functions below; a null imageUri means no image is
     * stored.
     */
    private var imageUri: Uri? = null
    private var isEditProfileShown = false
    private var isVendorSearchDialogShown = false

    /**
     * Each pair writes and reads one private field directly, with no check or notification.
     */
    fun setImageUri(uri: Uri?) { imageUri = uri }
    fun getImageUri(): Uri? = imageUri
    fun isShown() = isEditProfileShown
    fun setShown(shown: Boolean) { isEditProfileShown = shown }
    fun isVendorSearchShown() = isVendorSearchDialogShown
    fun setVendorSearchShown(shown: Boolean) { isVendorSearchDialogShown = shown }
    /**
     * nudgeVisible is declared further down; no initializer calls this function, so by the time it
     * runs that field is already constructed.
     */
    fun setActiveNudge(active: Boolean) { nudgeVisible.value = active }

    // header, countdown and user menu
    val title = MutableLiveData<String>()
    val daysToWedding = MutableLiveData<String>()
    val isTitleVisible = MutableLiveData<Boolean>()
    val isDaysToWeddingVisible = MutableLiveData<Boolean>()
    val isGuestViewVisible = MutableLiveData<Boolean>()
    val isPlaceholderVisible = MutableLiveData<Boolean>()
    /**
     * Starts true, so the countdown stays hidden until something sets it false.
     */
    val isCountdownHidden = NullSafeLiveData(true)
    // Hides the header's event note (its action button) even when a note is set.
    var isNoteHidden = false
    val countdownStep = MutableLiveData<Int>()
    /**
     * These getters return the counter fields above: setting countdownDays to "12" makes cartCount
     * read "12" as well.
     */
    val countdownDays get() = cartCount
    val countdownHours get() = wishlistCount
    val countdownMinutes get() = notificationCount
    val countdownSeconds get() = messageCount
    val countdownFinishedEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * Same object as countdownFinishedEvent, so one post reaches observers under both names.
     */
    val confettiEvent get() = countdownFinishedEvent
    val greeting get() = categoryTitle
    val userName = MutableLiveData<String>()
    val userInitial = MutableLiveData<String>()
    val userRole = MutableLiveData<String>()
    /**
     * Returns vendorCity's object, so a write to avatarUrl also changes vendorCity.
     */
    val avatarUrl get() = vendorCity
    val avatarColor get() = accentColor
    val ownerName = MutableLiveData<String>()
    /**
     * ownerRole and role both return userRole; secondRole below returns partnerRole.
     */
    val ownerRole get() = userRole
    val role get() = userRole
    val ownerColor get() = accentColor
    /**
     * Getters are evaluated on each access, so referring to userAvatarUrl, which is declared
     * later, works; a stored val initialised from it here would hold null, since initializers run
     * from top to bottom.
     */
    val ownerPhotoUrl get() = userAvatarUrl
    val partnerColor get() = highlightColor
    val partnerPhotoUrl get() = partnerAvatarUrl
    val ownerInitial = MutableLiveData<String>()
    val isOwnerAvatarLoaded = MutableLiveData<Boolean>()
    val userAvatarUrl = MutableLiveData<String>()
    val partnerName = MutableLiveData<String>()
    val partnerRole = MutableLiveData<String>()
    val secondRole get() = partnerRole
    val partnerInitial = MutableLiveData<String>()
    val isPartnerAvatarLoaded = MutableLiveData<Boolean>()
    val partnerAvatarUrl = MutableLiveData<String>()
    val avatarLoadedEvent = MutableLiveData<ConsumableEvent<String>>()
    val backgroundPhoto = MutableLiveData<String>()
    val weddingTitle = MutableLiveData<String>()
    val weddingDate get() = weddingDateLabel
    val venueName = MutableLiveData<String>()
    val websiteTitle = MutableLiveData<String>()
    val websiteUrl = MutableLiveData<String>()
    val isWebsiteHighlighted = MutableLiveData<Boolean>()
    val menuGroups get() = sectionItems
    val userMenuItems get() = sectionItems
    /**
     * Returns categorySubtitle's object.
     */
    val messagesUrl get() = categorySubtitle
    val profileUrl = MutableLiveData<String>()
    val unreadCount = MutableLiveData<Int>()
    val messageReminderText = MutableLiveData<String>()
    val isMessageReminderVisible = MutableLiveData<Boolean>()
    /**
     * Empty until set, unlike promoTriple, which starts with three empty strings.
     */
    val alertBanner = MutableLiveData<Triple<String, String, String>>()
    val deviceInfo = MutableLiveData<Boolean>()
    /**
     * Each part of the triple may be null independently.
     */
    val deepLink = MutableLiveData<Triple<String?, String?, String?>>()
    /**
     * Returns title's object.
     */
    val toolbarText get() = title
    val tabBadge get() = tabBadgeCount
    /**
     * Written by setActiveNudge.
     */
    val nudgeVisible = MutableLiveData<Boolean>()
    val engagementCard = MutableLiveData<String>()
    val editProfileFromWidget = MutableLiveData<Boolean>()

    // photos
    val isUploadingAvatar = NullSafeLiveData(false)
    /**
     * imageUploading and isUpdating both return isUploadingAvatar; the cover, owner and partner
     * upload flags are separate objects.
     */
    val imageUploading get() = isUploadingAvatar
    val isUploadingCover = NullSafeLiveData(false)
    val isUploadingOwnerAvatar = NullSafeLiveData(false)
    val isUploadingPartnerAvatar = NullSafeLiveData(false)
    /**
     * Both return messageEvent.
     */
    val pickImageEvent get() = messageEvent
    val imagePickEvent get() = messageEvent
    val imageReadyEvent get() = imageSelectedEvent
    val cropImageEvent get() = imageSelectedEvent
    /**
     * Has no value until posted; toastEvent returns this same object.
     */
    val errorMessageEvent = MutableLiveData<ConsumableEvent<Pair<Int, Int>>>()
    val toastEvent get() = errorMessageEvent

    // vendor search and team
    val vendorCategoryId = MutableLiveData<String>()
    /**
     * vendorCategoryName, categoryDescription and venueCategoryDescription all return
     * quaternaryHint, which starts as "".
     */
    val vendorCategoryName get() = quaternaryHint
    val vendorCategoryIcon = MutableLiveData<String>()
    val vendorCategoryUrl = MutableLiveData<String>()
    val vendorThumbId = MutableLiveData<String>()
    val vendorTitle = MutableLiveData<String>()
    val vendorTrackingParams = MutableLiveData<Any>()
    val vendorSearchResult get() = selectedVendor
    val searchResult get() = selectedVendor
    val selectedItem get() = selectedVendor
    val venueItem get() = selectedVendor
    /**
     * vendorSearchCategoryId and venueCategoryId return vendorCategoryId; the icon and url getters
     * below follow the same pattern.
     */
    val vendorSearchCategoryId get() = vendorCategoryId
    val venueCategoryId get() = vendorCategoryId
    val categoryDescription get() = quaternaryHint
    val venueCategoryDescription get() = quaternaryHint
    val categoryIcon get() = vendorCategoryIcon
    val venueCategoryIcon get() = vendorCategoryIcon
    val categoryUrl get() = vendorCategoryUrl
    val venueCategoryUrl get() = vendorCategoryUrl
    /**
     * Returns dismissEvent, not dismissEditProfileEvent, which is a separate object.
     */
    val profile get() = dismissEvent
    val dismissEditProfileEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * Sets only the vendor-search flag, while setEditProfileOpen sets only the edit-profile flag
     * through setShown.
     */
    fun reviewProfileAndVenue(shown: Boolean) = setVendorSearchShown(shown)
    fun setEditProfileOpen(open: Boolean) = setShown(open)

    // events of the screen
    val uiState get() = events
    val urlToOpen = MutableLiveData<String>()
    /**
     * Returns urlToOpen's object, so a write to countryCode replaces the URL value.
     */
    val countryCode get() = urlToOpen
    val webViewUrlEvent = MutableLiveData<ConsumableEvent<String>>()
    val reloadEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val mainLoadedEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val loginChangedEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * Returns loginEvent; loginChangedEvent is a separate object.
     */
    val loginRequiredEvent get() = loginEvent
    val guestStateEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val guestLayerEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * showGuestLayerEvent returns guestLayerEvent, while hideGuestLayerEvent is its own object, so
     * an observer of one does not see posts to the other.
     */
    val showGuestLayerEvent get() = guestLayerEvent
    val hideGuestLayerEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val whatsNewLayer get() = wizardSheetEvent
    val whatsNewEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val addPartnerEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * editProfileEvent, openUserMenuEvent and closeUserMenuEvent return openProfileEvent,
     * openDialogEvent and closeDialogEvent.
     */
    val editProfileEvent get() = openProfileEvent
    val openUserMenuEvent get() = openDialogEvent
    val closeUserMenuEvent get() = closeDialogEvent
    val expandUserMenuEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val lockUserMenuEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val scrollUserMenuEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val showLoadingEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * loadingEvent and progressEvent both return showLoadingEvent.
     */
    val loadingEvent get() = showLoadingEvent
    val progressEvent get() = showLoadingEvent
    val navigationRequestEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val secondaryNavigationRequestEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    // what the header, toolbar and edit-profile layouts bind besides the fields above
    val subtitle get() = weddingDateLabel
    val description = MutableLiveData<String>()
    val caption = MutableLiveData<String>()
    val label = MutableLiveData<String>()
    val hint = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()
    val isCollapsed = MutableLiveData<Boolean>()
    /**
     * Starts true, while the other NullSafeLiveData flags in this group start false.
     */
    val isVisible = NullSafeLiveData(true)
    val showBadge = NullSafeLiveData(false)
    val isLoading = NullSafeLiveData(false)
    val isSaving = NullSafeLiveData(false)
    val isCoverActive = NullSafeLiveData(false)
    val isUpdating get() = isUploadingAvatar
    /**
     * These getters give header fields other names; writes go to backgroundPhoto, ownerName,
     * partnerName, ownerInitial, partnerInitial and isOwnerAvatarLoaded.
     */
    val coverImageUrl get() = backgroundPhoto
    val ownerNameText get() = ownerName
    val partnerNameText get() = partnerName
    val userInitials get() = ownerInitial
    val partnerInitials get() = partnerInitial
    val isUserAvatarSet get() = isOwnerAvatarLoaded
    // not isPartnerAvatarLoaded: the editor reloads the partner's photo when this changes, and the
    // load writes isPartnerAvatarLoaded, so the two as one reload the photo on every frame
    val isPartnerAvatarSet = MutableLiveData<Boolean>()
    /**
     * vendorHint and icon both return venueName.
     */
    val vendorHint get() = venueName
    val imageUrl = MutableLiveData<String>()
    val imageText = MutableLiveData<String>()
    val hasImage = MutableLiveData<Boolean>()
    // the avatar colours the header binds: the user's (price) and the partner's (count)
    val count get() = highlightColor
    val price get() = accentColor
    val enabled = MutableLiveData<Boolean>()
    /**
     * cover and isCoverActive are separate objects, both starting false.
     */
    val cover = NullSafeLiveData(false)
    val badge = MutableLiveData<String>()
    val note = MutableLiveData<String>()
    val icon get() = venueName
    /**
     * Returns partnerAvatarUrl, the same object as partnerPhotoUrl.
     */
    val summary get() = partnerAvatarUrl
    val logged = NullSafeLiveData(false)
    /**
     * tag, phone, address and date return ownerName, userAvatarUrl, userInitial and partnerName,
     * so writing through them changes those fields.
     */
    val tag get() = ownerName
    val visible = MutableLiveData<Boolean>()
    val phone get() = userAvatarUrl
    val address get() = userInitial
    val date get() = partnerName
    val flag = MutableLiveData<Boolean>()
}
