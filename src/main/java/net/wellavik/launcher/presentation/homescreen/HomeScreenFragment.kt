/*
 * Builds the home screen: a cards list, a side user menu that slides in from the right, and the
 * dialogs and bottom sheets opened from both. The fragment binds its layout to a screen-scoped
 * HomeScreenViewModel2 and an activity-shared ScreenViewModel. Most observers take a
 * ConsumableEvent from the view-model state and either open UI here or pass it on as a new event
 * on the shared model. onCreate must run before onViewCreated, because it creates the
 * BottomSheetAnimator that setupClicks binds to views and that many observers drive. onDestroy
 * releases that animator and clears it, so every later userMenu call becomes a no-op.
 */
package net.wellavik.launcher.presentation.homescreen

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.theartofdev.edmodo.cropper.CropImage
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatEventListener
import net.wellavik.launcher.commons.utils.FeatureFlags.AppUtilsFlags
import net.wellavik.launcher.commons.utils.SoftInputState
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.ColorIds
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.SwipeTouchListener
import net.wellavik.launcher.presentation.base.mvvm.BindingFragment
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.HomeScreenCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.factory.CardActionHandler
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileDialog
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.GuestLayerDialog
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferDialog
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialogFragment
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialogFragment.Source
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.toShowTracking
import net.wellavik.launcher.presentation.homescreen.widget.Countdown
import net.wellavik.launcher.presentation.homescreen.widget.ConfettiHelper
import net.wellavik.launcher.presentation.homescreen.widget.usermenu.UserMenuAdapter
import net.wellavik.launcher.presentation.utils.BottomSheetAnimator
import net.wellavik.launcher.presentation.utils.ImageCategory
import net.wellavik.launcher.presentation.utils.PhotoPicker
import net.wellavik.launcher.presentation.utils.ScreenDensity
import net.wellavik.launcher.presentation.utils.UserMenuAccessibility
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.screenHeight
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.fragments.linkslayer.LinksLayerFragment
import net.wellavik.planner.ui.fragments.wizardsheet.WizardBottomSheet
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.loading.CorporateLoadingView
import nl.dionsegijn.konfetti.KonfettiView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class HomeScreenFragment : BindingFragment<HomeScreenViewModel2>(), KoinComponent, UserMenuAccessibility {

    companion object {
        /**
         * chatManager is stored only as a field, not in the arguments Bundle, and onCreate hands
         * whatever it holds to setChatListener.
         */
        fun newInstance(chatManager: ChatEventListener): HomeScreenFragment {
            return HomeScreenFragment().apply {
                this.chatManager = chatManager
            }
        }
    }

    override val layoutResId = LayoutIds.fragment_home_screen

    var appActivity: AlertDialog? = null

    /**
     * Created in onCreate and released and nulled in onDestroy; every use goes through ?., so
     * calls outside that window do nothing.
     */
    var userMenu: BottomSheetAnimator? = null
        private set
    private var chatManager: ChatEventListener? = null

    private val trackingUtils by inject<TrackingHelper>()
    private val deepNavigation by inject<DeepNavigationPlanner>()
    /**
     * Resolved lazily with this fragment as LifecycleOwner and the shared mainViewModel; the first
     * access comes from cardsAdapter's parameters when onCreate calls observeCards.
     */
    private val cardsFactory by inject<CardActionHandler> { parametersOf(this as LifecycleOwner, mainViewModel) }
    private val cardsAdapter by inject<HomeScreenCardAdapter> { parametersOf(cardsFactory) }
    private val eventsBus by inject<EventsViewModel>()

    /** ViewModels **/
    override val viewModel by viewModel<HomeScreenViewModel2>()
    /**
     * Scoped to the activity, so the events written to it here reach whatever else in the activity
     * observes the same ScreenViewModel.
     */
    private val mainViewModel by sharedViewModel<ScreenViewModel>()

    /**
     * Rebuilt on each read; each BR key names a layout variable and points it at one of the two
     * view models.
     */
    override val bindingVariables: Map<Int, ViewModel>
        get() = mapOf(
            BR.homeModel to viewModel,
            BR.baseViewModel to mainViewModel
        )

    /**
     * Draws vertical dividers between cards, but gives no spacing to the first card when the first
     * guest-layer section is "toolsStats" or "guestLayerCard". For example, sections
     * ["toolsStats", "x"] give position 0 an empty rect, and position 1 gets the normal divider
     * offset.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // A view that is being removed reports NO_POSITION (-1), which fails the midPos ==
                // 0 test and falls back to the default offset.
                val midPos: Int = parent.getChildAdapterPosition(view)
                val guess = viewModel.guestLayerSections.value
                val currentSections: List<String>? = guess?.first

                // The list is indexed only when midPos is 0 and the list is non-empty, so the
                // index is always in range.
                if (midPos == 0 && !currentSections.isNullOrEmpty() &&
                    (currentSections[midPos] == "toolsStats" ||
                        currentSections[midPos] == "guestLayerCard")
                ) {
                    outRect.setEmpty()
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }
        }.apply { context?.let { setDrawable(getDrawableCompat(it, ColorIds.home_cards_divider)!!) } }
    }

    // Methods
    private fun setupUserMenuListeners(menu: UserMenuAdapter) {
        // Groups with no submenu act as plain links: they send their show tracking, close the menu
        // and open their URL. Groups with a submenu do nothing in this listener.
        menu.setOnGroupClickListener(object : OnGroupClickListener {

            override fun onGroupClick(flatPos: Int): Boolean {
                val pos = menu.getGroupIndex(flatPos)
                // Every group is cast to MenuGroup; a group of any other type would throw
                // ClassCastException here.
                val group = menu.groups[pos] as MenuGroup

                if (group.submenu.isNullOrEmpty()) {
                    if (group.trackingParams != null) {
                        trackingUtils.trackShowTracking(group.trackingParams!!.toShowTracking)
                    }

                    // The menu starts sliding out before the URL request is made.
                    hideUserMenu()
                    if (group.url != null) viewModel.openUrl(group.url!!)
                }
                return true
            }
        })

        // Keeps MenuGroup.isExpanded in step with the adapter and announces the new state to
        // accessibility using the group title and a localized state string.
        menu.setOnGroupExpandCollapseListener(object : GroupExpandCollapseListener {
            override fun onGroupCollapsed(group: ExpandableGroup<*>?) {
                if (group is MenuGroup) {
                    group.isExpanded = false
                    val container = requireView().findViewById<RecyclerView>(ViewIds.rvItems)
                    container.playUserMenuGroupStateForAccessibility(group.titleMenu, getString(LauncherStrings.gp_acc_list_group_collapsed))
                }
            }

            override fun onGroupExpanded(group: ExpandableGroup<*>?) {
                if (group is MenuGroup) {
                    group.isExpanded = true
                    // Tracking is sent only when a group expands, never when it collapses.
                    group.trackingParams?.let { trackingUtils.trackShowTracking(it.toShowTracking) }
                    val container = requireView().findViewById<RecyclerView>(ViewIds.rvItems)
                    container.playUserMenuGroupStateForAccessibility(group.titleMenu, getString(LauncherStrings.gp_acc_list_group_expanded))
                }
            }

        })
    }

    /**
     * showLoadingState and hideLoading send true and false on the same shared loadingEvent;
     * opening and closing the user menu use them as a pair.
     */
    private fun showLoadingState() {
        mainViewModel.loadingEvent.value = ConsumableEvent(true)
    }

    /**
     * Setting x moves the panel so its left edge lands at the screen width, so it starts hidden
     * off the right side. animateUserMenuIn later slides it to translationX 0.
     */
    private fun setupUserMenuPosition() {
        val sideMenuContainer = requireView().findViewById<View>(ViewIds.clUserMenu)
        sideMenuContainer.x = requireContext().resources.displayMetrics.widthPixels.toFloat()
    }

    /**
     * Maps each UI state onto which of three views shows: the error view, the content or the
     * loader. Result2 shows the error message, Empty shows the content, and Idle or Loading shows
     * the loader. Any other state changes nothing.
     */
    private fun renderState(state: UiState) {
        if (state is UiState.Result2) {
            // A null flag counts as failure. For example, flag = null gives isSuccess = false, so
            // build receives true as its first argument and showMessage receives false.
            val isSuccess = state.flag ?: false

            val msg = TrackingEventBuilder().build(!isSuccess,
                "HomeScreenFragment",
                state.message
            )
            requireView().findViewById<ConnectionErrorView>(ViewIds.connectionErrorView).showMessage(isSuccess, msg)
            requireView().findViewById<CoordinatorLayout>(ViewIds.content).visibility = View.GONE
            requireView().findViewById<CorporateLoadingView>(ViewIds.loadingView).visibility = View.GONE
            return
        }

        if (state is UiState.Empty) {
            requireView().findViewById<CoordinatorLayout>(ViewIds.content).visibility = View.VISIBLE
            requireView().findViewById<ConnectionErrorView>(ViewIds.connectionErrorView).hide()
            requireView().findViewById<CorporateLoadingView>(ViewIds.loadingView).visibility = View.GONE
            return
        }

        if (state is UiState.Idle || state == UiState.Loading) {
            requireView().findViewById<CorporateLoadingView>(ViewIds.loadingView).visibility = View.VISIBLE
            requireView().findViewById<ConnectionErrorView>(ViewIds.connectionErrorView).hide()
            requireView().findViewById<CoordinatorLayout>(ViewIds.content).visibility = View.GONE
            // postValue queues delivery on the main thread, so observers see this after the
            // current pass; several posts made before delivery reach observers as only the last
            // one.
            mainViewModel.screenLoadingEvent.postValue(ConsumableEvent(true))
        }
    }

    /**
     * The shown flag is set before the dialog is created, so repeated editProfileEvent emissions
     * cannot stack dialogs. Nothing in this class sets the flag back to false. fromWidget is
     * passed on to the dialog.
     */
    private fun openEditProfile(fromWidget: Boolean = false) {
        if (!viewModel.state.isShown()) {
            trackingUtils.runJavascript("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-profile_settings+native', 0, 1);")
            trackingUtils.runJavascript("ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-profile_settings+native', 0, 1);")

            viewModel.state.setShown(true)
            EditProfileDialog.newInstance(viewModel, fromWidget)
                .show(requireActivity().supportFragmentManager.beginTransaction(), "edit_profile_fragment")
        }
    }

    /**
     * After the base exit handling, the shared loader is raised.
     */
    override fun onExit() {
        super.onExit()
        showLoadingState()
    }

    /**
     * Reads a boolean extra from the activity's launch intent and removes it before opening, so a
     * later editProfileFromWidget emission finds no extra and does nothing. For example, extra =
     * true tracks the widget click, removes the extra and calls openEditProfile(true).
     */
    private fun openEditProfileFromWidget() {
        if (activity?.intent?.extras?.getBoolean("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET", false) == true) {
            trackingUtils.runJavascript("ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_medium+i-edit+native', 0, 1);")
            activity?.intent?.removeExtra("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET")
            openEditProfile(true)
        }
    }

    private fun showGuestLayer() {
        // Shown through childFragmentManager under the dialog class name as its tag.
        GuestLayerDialog.newInstance { unsaved ->
            if (unsaved) {
                // A guest layer closed without saving is put off for later; a saved one only
                // refreshes menu state.
                viewModel.loadGuestLayerLater()
            } else {
                refreshUserMenuState()
            }
        }.show(childFragmentManager, GuestLayerDialog::class.java.name)
    }

    /**
     * Sends two tracking calls, then slides the panel to translationX 0 over 300 ms. Accessibility
     * focus moves into the menu only after the animation ends.
     */
    private fun animateUserMenuIn() {
        trackingUtils.runJavascript("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-profile_menu+native', 0, 1);")
        trackingUtils.runJavascript("ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-profile_menu+native', 0, 1);")
        val menuContainer = requireView().findViewById<View>(ViewIds.clUserMenu)
        menuContainer.animate().translationX(0f).setDuration(300).withEndAction {
            val container = requireView().findViewById<View>(ViewIds.clUserMenu)
            container.focusUserMenuForAccessibility()
        }.start()
    }

    /**
     * Guests only get the login prompt. For logged-in users, the category fields are written
     * before vendorSearchEvent is set, so they are already in state when the observer calls
     * openVendorSearch.
     */
    private fun showKeepSearchingVendors(category: SearchedVendorCategoryEntity) {
        if (UserSession.current().isLogged) {
            viewModel.state.vendorThumbId.value = category.thumbId
            viewModel.state.vendorTitle.value = category.title
            viewModel.state.vendorCategoryIcon.value = category.categoryIcon
            viewModel.state.vendorTrackingParams.value = category.trackingParams

            viewModel.state.vendorSearchEvent.value = ConsumableEvent(Source.FROM_HOME)
        } else {
            viewModel.showLoginRequired()
        }
    }

    /**
     * Uses the same once-shown guard as openEditProfile. The dialog receives both the view model
     * and this fragment.
     */
    private fun openVendorSearch(source: Source) {
        if (!viewModel.state.isVendorSearchShown()) {
            viewModel.state.setVendorSearchShown(true)
            VendorSearchDialogFragment.create(viewModel, this, source)
                .show(requireActivity().supportFragmentManager.beginTransaction(), "vendor_search_fragment")
        }
    }

    /**
     * hasLoaded mirrors whether the sheet is expanded, and is false when there is no animator.
     */
    private fun refreshUserMenuState() {
        viewModel.state.hasLoaded = userMenu?.isSheetExpanded() ?: false
    }

    /**
     * A divider decoration is added only when the list has none, so calling this again on the same
     * RecyclerView does not stack dividers.
     */
    private fun setupCardsList(view: RecyclerView, adapter: HomeScreenCardAdapter) {
        view.layoutManager = LinearLayoutManager(activity)
        if (view.itemDecorationCount == 0) {
            view.addItemDecoration(createItemDecoration())
        }
        view.adapter = adapter
        // The cards factory loads the cards whose top lies within the screen's height (plus 30%)
        mainViewModel.setCurrentIndex(requireActivity().screenHeight())
        // With nested scrolling off, the RecyclerView does not pass nested scroll events to its
        // parents.
        ViewCompat.setNestedScrollingEnabled(view, false)
    }

    /**
     * Also rerun on lockUserMenuEvent right after collapseSheet(true), which reapplies these
     * colors.
     */
    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setBackgroundColor(Color.TRANSPARENT)
        // Hide Title and Subtitle from Toolbar
        requireView().findViewById<TextView>(ViewIds.toolbar_title).setTextColor(Color.TRANSPARENT)
        requireView().findViewById<TextView>(ViewIds.toolbar_subtitle).setTextColor(Color.TRANSPARENT)
        // White tint for the message icon
        requireView().findViewById<ImageView>(ViewIds.message).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Gives the animator every view it moves. This needs userMenu from onCreate; if it is null,
     * the call is skipped and the sheet is never bound.
     */
    private fun setupClicks() {
        userMenu?.bindSheet(requireContext(),
            requireView().findViewById(ViewIds.bottomsheet_home_cards),
            requireView().findViewById(ViewIds.root),
            requireView().findViewById(ViewIds.countdown),
            requireView().findViewById(ViewIds.background_image),
            requireView().findViewById(ViewIds.toolbar),
            requireView().findViewById(ViewIds.toolbar_title),
            requireView().findViewById(ViewIds.toolbar_subtitle),
            requireView().findViewById(ViewIds.message),
            requireView().findViewById(ViewIds.arrow),
            requireView().findViewById(ViewIds.bottomsheet_nestedscroll),
            requireView().findViewById(ViewIds.rv_cards)
        )

        // UserMenu
        requireView().findViewById<Countdown>(ViewIds.countdown).setOnClickListener {
            // A logged-in tap opens edit profile when the sheet is expanded and otherwise hides
            // the sheet. A guest tap shows the login prompt.
            if (UserSession.current().isLogged) {
                if (userMenu?.isSheetExpanded() == true) {
                    openEditProfile()
                } else {
                    userMenu?.hideSheet()
                }
            } else {
                viewModel.showLoginRequired()
            }
        }

        requireView().findViewById<ConstraintLayout>(ViewIds.clUserHeader).setOnClickListener {
            if (UserSession.current().isLogged) {
                userMenu?.hideSheet()
            } else {
                viewModel.showLoginRequired()
            }
        }

        requireView().findViewById<ImageView>(ViewIds.ivCloseUserMenu).setOnClickListener {
            userMenu?.hideSheet()
        }

        requireView().findViewById<ImageView>(ViewIds.ivUserMenuBack).setOnClickListener {
            userMenu?.hideSheet()
        }

        // On the handle, both a swipe and a single tap reset the collapse. The swipe area below
        // reacts only to a single tap.
        requireView().findViewById<ImageView>(ViewIds.ivUserMenuHandle).setOnTouchListener(object : SwipeTouchListener(requireContext()) {
            override fun onSwipe() {
                userMenu?.resetCollapse()
            }

            override fun onSingleTap() {
                userMenu?.resetCollapse()
            }
        })

        requireView().findViewById<View>(ViewIds.vUserMenuSwipeArea).setOnTouchListener(object : SwipeTouchListener(requireContext()) {
            override fun onSingleTap() {
                userMenu?.resetCollapse()
            }
        })
    }

    /**
     * Runs on each userMenuItems emission and builds a new adapter from the current items, with
     * its own click listeners. The divider is added only once, so its margins keep coming from the
     * adapter made on the first call.
     */
    private fun setupUserMenuList(): RecyclerView? {
        // Returns null when the view is gone.
        val userMenuList = view?.findViewById<RecyclerView>(ViewIds.rvItems) ?: return null
        userMenuList.layoutManager = LinearLayoutManager(userMenuList.context)
        val userMenuAdapter = UserMenuAdapter(viewModel.state.userMenuItems, viewModel)
        userMenuList.adapter = userMenuAdapter
        if (userMenuList.itemDecorationCount == 0) {
            val divider = HorizontalDividerItemDecoration.Builder(userMenuList.context)
            divider.marginProvider(userMenuAdapter)
            userMenuList.addItemDecoration(divider.build())
        }
        setupUserMenuListeners(userMenuAdapter)

        return userMenuList
    }

    private fun hideLoading() {
        mainViewModel.loadingEvent.value = ConsumableEvent(false)
    }

    /**
     * Codes 701–706 choose a picker. Odd codes ask for camera permission and even codes ask for
     * gallery permission, for cover, user avatar and partner avatar in turn. Any other code is
     * consumed and ignored.
     */
    private fun observeEventsLive() {
        mainViewModel.photoActionEvent.observe(this) { event ->
            event?.consume {
                when (it) {
                    701 -> PhotoPicker.requestCameraPermissions(this, ImageCategory.COVER)
                    702 -> PhotoPicker.requestGalleryPermission(this, ImageCategory.COVER)
                    703 -> PhotoPicker.requestCameraPermissions(this, ImageCategory.USER_AVATAR)
                    704 -> PhotoPicker.requestGalleryPermission(this, ImageCategory.USER_AVATAR)
                    705 -> PhotoPicker.requestCameraPermissions(this, ImageCategory.PARTNER_AVATAR)
                    706 -> PhotoPicker.requestGalleryPermission(this, ImageCategory.PARTNER_AVATAR)
                }
            }
        }

        // The consumed pair is split into the result intent and its image category, and both go to
        // the view model.
        mainViewModel.photoResultEvent.observe(this) { event ->
            event?.consume { (intent, category) ->
                viewModel.launchIntent(intent, category)
            }
        }
    }

    /**
     * Registers every observer. Most are tied to the fragment's lifecycle and two to the view's
     * lifecycle. Nudge, clipboard, badge, toolbar, unread and navigation values are passed on to
     * the shared model, and the rest open dialogs or drive the user menu.
     */
    private fun observeViewModel() {
        viewModel.state.countryCode.observe(this) { newCountryCode ->
            if (!TextUtils.isEmpty(newCountryCode)) {
                // Any non-empty country code is sent on as an openUrlEvent.
                mainViewModel.openUrlEvent.value = ConsumableEvent(newCountryCode!!)
            }
        }

        viewModel.state.uiState.observe(this) { event ->
            event.consume { state ->
                renderState(state)
            }
        }

        viewModel.state.specialOfferEvent.observe(this) { event ->
            event.consume {
                trackingUtils.runJavascript("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-special_offers+native', 0, 1);")
                SpecialOfferDialog.newInstance(viewModel, it)
                    .show(requireActivity().supportFragmentManager.beginTransaction(), "special_offer")
            }
        }

        // The wishlist ids go to deleteDeals as an IntArray with an empty callback. loadData sits
        // outside consume, so it runs on every emission, including one whose event was already
        // consumed.
        mainViewModel.deleteDealsEvent.observe(this) { event ->
            event.consume { wishlistIds ->
                viewModel.deleteDeals(wishlistIds.toIntArray()) { }
            }
            viewModel.loadData()
        }

        mainViewModel.dealsDeletedEvent.observe(this) { event ->
            event?.consume { viewModel.loadData() }
        }

        viewModel.state.openUserMenuEvent.observe(this) { event ->
            event?.consume {
                // Raises the loader before the menu slides in; the close path at
                // closeUserMenuEvent lowers it before sliding out.
                showLoadingState()
                animateUserMenuIn()
            }
        }

        // These two observers are bound to the fragment's view lifecycle, so they stop
        // receiving once the view is destroyed.
        viewModel.state.userMenuItems.observeEvents(viewLifecycleOwner) {
            setupUserMenuList()
        }

        viewModel.state.closeUserMenuEvent.observe(viewLifecycleOwner) { event ->
            event?.consume {
                hideLoading()
                hideUserMenu()
            }
        }

        viewModel.state.editProfileEvent.observe(this) { event ->
            event?.consume { openEditProfile() }
        }

        viewModel.state.vendorSearchEvent.observe(this) { event ->
            event?.consume { openVendorSearch(it) }
        }

        viewModel.state.navigationRequestEvent.observe(this) { event ->
            event?.consume {
                mainViewModel.primaryNavigationEvent.value = ConsumableEvent(true)
            }
        }

        viewModel.state.secondaryNavigationRequestEvent.observe(this) { event ->
            event?.consume {
                mainViewModel.secondaryNavigationEvent.value = ConsumableEvent(true)
            }
        }

        viewModel.state.imagePickEvent.observe(this) { event ->
            event?.consume { mode ->
                PhotoPicker.showImageSourceDialog(this, mode)
            }
        }

        viewModel.state.toastEvent.observe(this) { event ->
            event?.consume { (msg, len) ->
                Toast.makeText(context, msg, len).show()
            }
        }

        // Deep links
        viewModel.state.deepLink.observe(this) { deepLink ->
            if (!deepLink.first.isNullOrEmpty() &&
                !deepLink.second.isNullOrEmpty() && deepNavigation.getCurrentFragment() is HomeScreenFragment
            ) {
                mainViewModel.deepLink.value = Triple(deepLink.first, deepLink.second, deepLink.third)
            }
        }

        mainViewModel.authTokensEvent.observe(this) { event ->
            event?.consume {
                // Soft-input adjusting is turned off before the two token values are saved.
                SoftInputState.instance.disableSoftInputAdjust()
                viewModel.saveAuthUseCaseLazy(it.first, it.second)
            }
        }

        viewModel.state.showLoadingEvent.observe(this) { event ->
            event?.consume { showLoadingState() }
        }

        viewModel.state.lockUserMenuEvent.observe(this) { event ->
            event?.consume {
                // Passing true locks the sheet in the collapsed position; the toolbar colors are
                // then reapplied.
                userMenu?.collapseSheet(true)
                setupToolbar()
            }
        }

        // A plain boolean, not a ConsumableEvent. It is reset to false before collapsing, so each
        // true acts once and the false emission from the reset is ignored.
        mainViewModel.collapseUserMenu.observe(this) { if (it) {
            mainViewModel.collapseUserMenu.value = false
            userMenu?.collapseSheet(false)
        }}

        viewModel.state.scrollUserMenuEvent.observe(this) { event ->
            event?.consume { userMenu?.scrollToEnd() }
        }

        viewModel.state.expandUserMenuEvent.observe(this) { event ->
            event?.consume { userMenu?.expandSheet() }
        }

        viewModel.state.toolbarText.observe(this) {
            mainViewModel.toolbarTitle.value = it
        }

        viewModel.state.webViewUrlEvent.observe(this) { event ->
            event?.consume {
                // The web view opens only when isWebViewOpen is exactly false, so a null value
                // also blocks it. The selected tab defaults to 0 when unset.
                if (false == mainViewModel.isWebViewOpen.value) {
                    mainViewModel.openWebViewEvent.value =
                        ConsumableEvent<Pair<String, Int>>(it to (mainViewModel.selectedTab.value ?: 0))
                }
            }
        }

        mainViewModel.activeNudge.observe(this) { isActiveNudge ->
            viewModel.state.setActiveNudge(isActiveNudge)
        }

        viewModel.state.cropImageEvent.observe(this) { event ->
            event?.consume { pair ->
                context?.let {
                    // Crops a 1:1 image with rotation and flipping turned off. pair.second is the
                    // request code, and the result comes back through onActivityResult.
                    val builder = CropImage.activity(pair.first)
                    builder.setOutputUri(null)
                    builder.setActivityTitle(it.getString(LauncherStrings.crop_image_title))
                    builder.setActivityMenuIconColor(getColorCompat(it, ColorRes.crop_menu_color))
                    builder.setFixAspectRatio(true)
                    builder.setAllowRotation(false)
                    builder.setAllowFlipping(false)
                    builder.setAspectRatio(1, 1)
                    startActivityForResult(builder.getIntent(it), pair.second)
                }
            }
        }

        viewModel.state.confettiEvent.observe(this) { event ->
            event?.consume {
                // Needs the confetti view in the current layout; the login state and user id are
                // read at the moment the event fires.
                ConfettiHelper.showConfetti(
                    requireView().findViewById<KonfettiView>(ViewIds.confettiView),
                    UserSession.current().isLogged,
                    UserSession.current().userId
                )
            }
        }

        viewModel.state.tabBadge.observe(this) {
            mainViewModel.tabBadgeEvent.value = ConsumableEvent(it)
        }

        viewModel.state.unreadCount.observe(this) {
            // Unread counts are forwarded only while deep navigation is off.
            if (!AppUtilsFlags.isDeepNavigationEnabled) {
                mainViewModel.unreadCount.value = it
            }
        }

        mainViewModel.clipboardText.observe(this) {
            viewModel.copyToClipboard(it)
        }

        viewModel.guestLayerSections.observe(this) { (sections, guestLayer) ->
            guestLayer?.onButtonClick = {
                showGuestLayer()
            }
            cardsAdapter.updateItems(sections, guestLayer)
            cardsAdapter.notifyDataSetChanged()
        }

        viewModel.state.refreshEvent.observe(this) { event ->
            event?.consume { mainViewModel.refreshRequested.value = true }
        }

        viewModel.state.nudgeVisible.observe(this) {
            mainViewModel.nudgeVisible.value = it
        }

        eventsBus.refreshUserEvent.observe(this) { event ->
            event?.consume { refreshUserMenuState() }
        }

        observeEventsLive()

        viewModel.state.guestLayerEvent.observe(this) { event ->
            event?.consume { shouldShow -> if (shouldShow) showGuestLayer() }
        }

        viewModel.state.wizardSheetEvent.observe(this) { event ->
            event?.consume { item ->
                if (deepNavigation.getCurrentFragment() == this) {
                    val options = item?.item?.items
                    if (options.isNullOrEmpty() && item?.link?.text.isNullOrEmpty()) return@consume

                    // Creation is tracked each time the sheet is shown; the close tracking and
                    // hiding the promoted layer happen only when the callback reports completion.
                    WizardBottomSheet.newInstance(item) { completed ->
                        if (completed) {
                            viewModel.hidePromotedWwsLayer()
                            trackingUtils.runJavascript("ga_trackEventAll('Wedding Website', 'a-click', 'd-mobile_app+s-home_layer+o-close+native', 0, 1);")
                        }
                    }.show(childFragmentManager, WizardBottomSheet::class.java.simpleName)
                    trackingUtils.runJavascript("ga_trackEventAll('Wedding Website', 'a-click', 'd-mobile_app+s-home_layer+o-creation+native', 0, 1);")
                }
            }
        }

        viewModel.state.linksLayerEvent.observe(this) { event ->
            event?.consume { item ->
                if (deepNavigation.getCurrentFragment() == this && item != null) {
                    val links = item.items
                    if (!links.isNullOrEmpty()) {
                        val isTablet = context?.let { ScreenDensity.isTablet(it) } ?: false
                        // The three callbacks each run their tracking script when one is given.
                        // The first also passes a non-empty URL to trackAction, and the third also
                        // opens the URL through the shared model.
                        LinksLayerFragment
                            .newInstance(isTablet, item,
                                { url, tracking ->
                                    url?.takeIf { link -> link.isNotEmpty() }?.let { link -> viewModel.trackAction(link) }
                                    tracking?.let { action -> trackingUtils.runJavascript(action) }
                                },
                                { tracking ->
                                    tracking?.let { action -> trackingUtils.runJavascript(action) }
                                },
                                { url, tracking ->
                                    tracking?.let { action -> trackingUtils.runJavascript(action) }
                                    mainViewModel.openUrlEvent.value = ConsumableEvent(url)
                                })
                            .show(childFragmentManager, LinksLayerFragment::class.java.simpleName)
                    }
                }
            }
        }

        viewModel.state.engagementCard.observe(this) { engagementCard ->
            viewModel.updateEngagementCard(engagementCard)
        }

        viewModel.state.editProfileFromWidget.observe(this) {
            openEditProfileFromWidget()
        }
    }

    /**
     * Wires the card adapter's outputs. The vendor-search dialog path goes through the login check
     * in showKeepSearchingVendors, while the plain vendor-search output goes straight to
     * showVendorSearch.
     */
    private fun observeCards(adapter: HomeScreenCardAdapter, owner: LifecycleOwner) {
        adapter.output.openVendorSearchDialog.observe(owner) {
            showKeepSearchingVendors(it)
        }

        adapter.output.openVendorSearch.observe(owner) {
            viewModel.showVendorSearch(Source.FROM_HOME)
        }

        adapter.output.openVendorTeamItem.observe(owner) {
            viewModel.onVendorItemClick(it)
        }
    }

    /**
     * Slides the panel back to the screen width over 300 ms, mirroring animateUserMenuIn, and sets
     * the avatar border to white.
     */
    private fun hideUserMenu() {
        val endPosition = requireContext().resources.displayMetrics.widthPixels.toFloat()
        requireView().findViewById<View>(ViewIds.clUserMenu).animate().translationX(endPosition)
            .setDuration(300).start()
        val profilePic = requireView().findViewById<RoundedImageView>(ViewIds.ivAvatar)
        profilePic.borderColor = Color.WHITE
    }

    // Lifecycle
    override fun onVisibilityChanged(visible: Boolean) {
        // The shared visible event is sent only when this fragment is current, but the menu state
        // is refreshed on every visibility change.
        if (deepNavigation.getCurrentFragment() == this) {
            mainViewModel.screenVisibleEvent.value = ConsumableEvent(true)
        }
        refreshUserMenuState()
    }

    /**
     * Unlike onVisibilityChanged, this sends the visible event without checking the current
     * fragment, and then reloads the data.
     */
    override fun onRefresh() {
        super.onRefresh()
        mainViewModel.screenVisibleEvent.value = ConsumableEvent(true)
        refreshUserMenuState()
        viewModel.loadData()
    }

    /**
     * Handles only three request codes. RESULT_OK loads the cropped URI, which may be null when
     * the result is missing. Any other non-cancel code loads with null. A cancel just clears the
     * uploading flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 13001
            || requestCode == 13002
            || requestCode == 13003
        ) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                PhotoPicker.loadImageFromUri(viewModel, result?.uri, requestCode)
            } else if (resultCode != Activity.RESULT_CANCELED) {
                PhotoPicker.loadImageFromUri(viewModel, null, requestCode)
            } else {
                viewModel.state.imageUploading.postValue(false)
            }
        }
    }

    /**
     * Order matters: the chat listener is set first, and userMenu must exist before onViewCreated
     * binds it. observeCards resolves the adapter and its factory here, so both are built with
     * this fragment as owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setChatListener(chatManager)
        userMenu = BottomSheetAnimator(mainViewModel, viewModel)
        observeCards(cardsAdapter, this)
        // The first three cards load at once, wherever they stand on screen.
        cardsAdapter.removeItem(3)
    }

    override fun onDestroy() {
        // Released before super.onDestroy and then nulled, so pending ?. calls do nothing.
        userMenu?.release()
        userMenu = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Acts only when the flag is exactly true; it is cleared first, so the next resume does
        // not refresh again.
        if (true == mainViewModel.pendingRefresh.value) {
            mainViewModel.pendingRefresh.value = false
            refreshUserMenuState()
        }
    }

    /**
     * Runs in order: place the menu off screen, style the toolbar, bind clicks and the sheet
     * (needs userMenu), register observers, set up the cards list and attach the retry listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUserMenuPosition()
        setupToolbar()
        setupClicks()
        observeViewModel()
        // Skipped when the layout has no rv_cards view.
        view.findViewById<RecyclerView>(ViewIds.rv_cards)?.let {
            setupCardsList(it, cardsAdapter)
        }

        // The error view receives both the view model and this fragment for its retry action.
        requireView().findViewById<ConnectionErrorView>(ViewIds.connectionErrorView).attachRetryListener(viewModel, this)
    }
}
