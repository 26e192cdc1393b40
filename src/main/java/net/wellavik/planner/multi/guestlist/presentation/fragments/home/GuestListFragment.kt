/*
 * Shows a planner user's guest list: events, guest groups, banners and add/invite actions in one
 * RecyclerView, plus the dialogs that create, edit, move, import and message guests. Data comes
 * from GuestListViewModel's viewState LiveData: observeViewState turns Loading, Content and Error
 * into view changes, and Content carries a GuestListEffect that handleUiState sends to a render or
 * dialog method. Most dialogs report back through lambdas that call homeViewModel.getAllGuests(),
 * so each change goes through a full reload and a new GroupsLoaded effect. Snackbars and some
 * actions are posted to the shared EventStreams bus instead of being handled here. onViewCreated
 * must restore the user id before anything first touches homeViewModel, because the view model is
 * built lazily from that id.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.hideView
import net.wellavik.libraries.android.extensions.showView
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableFragment
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.FragmentGuestListBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.AddButtonBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.BannerItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestEventsBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.MessageGuestsButtonItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.PendingGuestsBannerItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.AddGuestOption
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGrouping
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.EventDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.EventFormFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.GuestSelectorFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs.AddGuestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs.AddGuestOptionsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs.MessageOptionsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListNavigator
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListEffect
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListError
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.GuestListViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.GuestListViewModelImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs.AddAnotherGuestBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.SendLinkBottomSheet
import net.wellavik.planner.lib.legacy.LegacyConsentSource
import net.wellavik.planner.ui.extensions.createCustomSnackbar
import net.wellavik.planner.ui.extensions.showInCustomPosition
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.fragments.searcher.SearcherFragment
import net.wellavik.planner.ui.fragments.selectorsheet.SelectorSheet
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItemImpl
import net.wellavik.planner.ui.views.basicinputform.BasicInputFormSheet
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GuestListFragment: Fragment(), NavigationEntry, NavigableFragment, DeepNavigationController.TabLifecycleListener {

    /**
     * Fills fields directly on a new instance, not through an arguments Bundle, so only userId is
     * kept across recreation (see onSaveInstanceState). After the system recreates the fragment,
     * navigator, legacyInfoProvider and trackingCallback are null and backNavigationEnabled is
     * true.
     */
    companion object Factory {
        fun create(userId: String?, navigator: GuestListNavigator?, legacyInfoProvider: LegacyConsentSource, trackingCallback: ((String?) -> Unit)?, backNavigationEnabled: Boolean) = GuestListFragment().apply {
            this.userId = userId
            this.navigator = navigator
            this.legacyInfoProvider = legacyInfoProvider
            this.trackingCallback = trackingCallback
            this.backNavigationEnabled = backNavigationEnabled
        }
    }

    private var legacyInfoProvider: LegacyConsentSource? = null
    private var trackingCallback: ((String?) -> Unit)? = null
    private var binding: FragmentGuestListBinding? = null
    private var userId: String? = null
    private var navigator: GuestListNavigator? = null
    // Prevents the manage guest dialog from being opened twice at once
    private var requestInProgress = false
    /**
     * Bundle key for the only value saved in onSaveInstanceState and read back in restoreUserId.
     */
    private val userIdKey = "USER_ID"
    private var backNavigationEnabled = true

    /**
     * Lazy, so userId is read when the view model is first accessed. Koin only uses the parameter
     * when it creates the view model, which is why restoreUserId runs first in onViewCreated.
     */
    private val homeViewModel: GuestListViewModel by viewModel<GuestListViewModelImpl> { parametersOf(userId) }

    /**
     * Handed to BasicInputFormSheet in openGroupForm, which does the group create, edit and remove
     * work.
     */
    private val groupFormViewModel: GroupFormViewModel by viewModel<GroupFormViewModel>()

    /**
     * One adapter per fragment instance, outliving each view. Its click listeners are set in
     * setupRecyclerView and its guestSelectedListener is set again on every render.
     */
    private val guestAdapter: GuestListAdapter by inject { parametersOf(true) }

    private val plannerNavigation: DeepNavigationPlanner by inject()

    private val eventsBus: EventStreams by inject()

    /**
     * Posts a visibility event to the shared bus on each visibility change of this tab.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        eventsBus.visibilityEvents.postValue(ConsumableEvent(true))
    }

    /**
     * Unticks every GuestBridge child in the given groups, then redraws the whole list, since the
     * changed rows are not tracked. Called when a guest selection or a move ends, whether it
     * succeeded or not.
     */
    private fun clearGuestSelection(groups: List<GuestListGroupItem>) {
        groups.forEach { group->
            group.subItems?.filterIsInstance<GuestBridge>()?.forEach { guest-> guest.guest?.isSelected = false }
        }
        guestAdapter.notifyDataSetChanged()
    }

    /**
     * A null group opens the form in create mode.
     */
    private val onAddGroupClick: () -> Unit = { openGroupForm(null) }
    /**
     * Handed to banner items; the URL goes to the shared message stream rather than being opened
     * here.
     */
    private val onUrlAction: (String) -> Unit = { url->
        eventsBus.messageEvents.value = ConsumableEvent(url)
    }
    /**
     * A null id means "new event" and opens the create form; any id opens that event's detail
     * screen.
     */
    private val onEventPicked: (Int?) -> Unit = { eventId-> if(eventId == null) showEventFormDialog() else showEventDetail(eventId) }
    /**
     * A null consent source counts as not accepted, so the message options dialog is shown instead
     * of the online invitation dialog.
     */
    private val onInviteAction: () -> Unit = { if(legacyInfoProvider?.hasAcceptedConsent() == true) showOnlineInvitationDialog() else showMessageOptionsDialog() }

    /**
     * Builds the flat list in a fixed order: events row, invite button (only when the feature flag
     * is on), pending banner, the groups, the add-group button, then the optional banner.
     * listOfNotNull drops the missing ones, so with the flag off, no pending guests, three groups
     * and no banner, the list has five items.
     */
    private fun renderGuestList(groups: List<GuestListGroupItem>, banner: Banner?, childPosition: Int) {
        // The pending banner appears only when pendingNumber is above zero.
        val pendingGuestsItem = homeViewModel.response?.pendingGuestsBanner?.takeIf { it.pendingNumber > 0 }?.let { PendingGuestsBannerItem(it, ::openPendingGuestsFormDialog) }
        val list = listOfNotNull(
            GuestEventsBridge(homeViewModel.events, onEventPicked),
            if(FeatureFlags.isInviteButtonEnabled()) MessageGuestsButtonItem(onInviteAction) else null,
            pendingGuestsItem,
            *groups.toTypedArray(),
            AddButtonBridge(getString(R.string.guest_list_add_group), onAddGroupClick),
            banner?.let { BannerItem(it, onUrlAction) }
        )
        (binding?.recyclerView?.adapter as? GuestListAdapter)?.let { adapter->
            adapter.updateDataSet(list, false)
            // A negative childPosition skips scrolling. Otherwise the target is the adapter's
            // findParentIndex() plus childPosition, placed at the top with offset 0; for example,
            // 3 plus 2 scrolls to position 5.
            if(childPosition >= 0) (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(adapter.findParentIndex() + childPosition,0)
            // Set again on each render so the selector receives the groups from this render.
            adapter.guestSelectedListener = { _, _ -> showGuestSelector(groups) }
        }
    }

    /**
     * Skips the write when the loader already has the wanted visibility.
     */
    private fun renderLoading(effect: GuestListEffect.Waiting) {
        val visibilityCheck = if(effect.showLoading) View.VISIBLE else View.GONE
        if(binding?.loadingView?.visibility == visibilityCheck) return
        binding?.loadingView?.visibility = visibilityCheck
    }

    /**
     * The refresh layout stays hidden from setupViews until the first GroupsLoaded arrives here.
     */
    private fun renderContent(content: GuestListEffect.GroupsLoaded) {
        binding?.refreshLayout?.showView()
        binding?.refreshLayout?.isRefreshing = false
        renderGuestList(content.groupList, content.banner, content.count)
        // The enabled flag on the effect decides whether the add-guest options dialog opens on its
        // own after loading.
        if(content.enabled) showGuestOptionsDialog()
        // Passes the "url" field of the response's tracking JSON, or null when the response, the
        // tracking info or the field is missing.
        trackingCallback?.invoke(homeViewModel.response?.trackingInfo?.asJsonObject?.get("url")?.asString)
    }

    /**
     * Follows showMessageOptionsDialog, which showed the loader before asking the view model to
     * check the e-mail. A null option does nothing. When confirmed, only REQUEST_RSVP and
     * SEND_ONLINE_INVITATION open a dialog. When not confirmed, any option posts the web
     * RSVP-request page to the message stream.
     */
    private fun handleMessageOptions(effect: GuestListEffect.EmailConfirmed) {
        binding?.loadingView?.hideView()
        effect.messageOption?.let { option-> when {
            effect.isConfirmed -> {
                when(option) {
                    MessageOptions.REQUEST_RSVP-> showRsvpRequestDialog(option)
                    MessageOptions.SEND_ONLINE_INVITATION-> showOnlineInvitationDialog()
                    else-> {}
                }
            }
            else-> eventsBus.messageEvents.postValue(ConsumableEvent(UrlProvider.getWebBaseUrl() + "/tools/GuestsRequestRSVP"))
        } }
    }

    /**
     * Routes each effect from a Content state to its handler; AddGuest opens the manual guest form
     * in the given group.
     */
    private fun handleUiState(effect: GuestListEffect) {
        when(effect) {
            is GuestListEffect.Waiting -> renderLoading(effect)
            is GuestListEffect.GroupsLoaded -> renderContent(effect)
            is GuestListEffect.EmailConfirmed-> handleMessageOptions(effect)
            is GuestListEffect.AddGuest-> showManageGuestDialog(groupId = effect.groupId)
        }
    }

    /**
     * The two specific guest-list errors are matched first and only show a snackbar. Any other
     * error except GuestListError.Unexpected fills the error view, with an offline message for
     * ErrorResponse.NoInternet. Unexpected errors show nothing.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is GuestListError.MessageError-> showSnackbarMessage(R.string.guest_list_error_sending_message)
            is GuestListError.Failure-> showSnackbarMessage(R.string.guest_list_error_generic)
            !is GuestListError.Unexpected -> {
                val isOffline = error is ErrorResponse.NoInternet
                // The first argument is true unless the device is offline.
                val message = TrackingEventBuilder().buildTrackingName(!isOffline, "GuestListFragment", null)
                binding?.errorView?.showMessage(isOffline, message)
            }
        }
    }

    /**
     * The group id is only passed on for MANUALLY. SEND_LINK does nothing until the response holds
     * a share URL, and any other option is ignored.
     */
    private fun onAddGuestOptionSelected(option: AddGuestOption, integer: Int? = null) {
        when (option) {
            AddGuestOption.MANUALLY -> showManageGuestDialog(groupId = integer)
            AddGuestOption.IMPORT_CONTACT -> showContactImport()
            AddGuestOption.SEND_LINK -> homeViewModel.response?.shareUrl?.let { SendLinkBottomSheet.newInstance(it).show(childFragmentManager, SendLinkBottomSheet::class.java.simpleName) }
            else -> {}
        }
    }

    /**
     * After an event is created, the list is reloaded and the new event's detail is opened.
     */
    private fun showEventFormDialog() {
        val res = EventFormFragment(null).apply {
            setOnEventCreatedListener { id -> homeViewModel.getAllGuests(); showEventDetail(id) }
        }
        res.show(childFragmentManager, EventFormFragment::class.java.name)
    }

    private fun showAddGuestDialog(integer: Int? = null) {
        AddGuestDialogFragment.newInstance(integer, ::onAddGuestOptionSelected).show(childFragmentManager, AddGuestDialogFragment::class.java.simpleName)
    }

    /**
     * Opened as a deep screen in the planner navigation, not as a dialog; leaving it reloads the
     * guest list.
     */
    private fun showEventDetail(eventId: Int) {
        EventDetailFragment.newInstance(eventId, trackingCallback).apply {
            onExitCallback = { homeViewModel.getAllGuests() }
        }.also {
            plannerNavigation.addDeepScreen(it, address = "eventDetailFragment")
        }
    }

    /**
     * With no group the sheet opens in create mode with the remove action hidden; an existing
     * group gets the edit title and shows remove only if canRemove is true.
     */
    private fun openGroupForm(group: GuestGroup?) {
        val title = getString(when {
            group != null -> R.string.guest_list_group_form_edit
            else -> R.string.guest_list_group_form_create
        })
        val tf = getString(R.string.guest_list_group_form_hint)
        val delete = group?.canRemove ?: false
        // onResult reloads guests and shows a success snackbar. The lambda given as onDismiss
        // shows the generic error snackbar.
        val res = BasicInputFormSheet.create(group, groupFormViewModel, { isOffline -> TrackingEventBuilder().buildTrackingName(!isOffline, "GroupFormBottomSheetDialog", null) }, onResult = {
            homeViewModel.getAllGuests()
            activity?.let { context-> context.createCustomSnackbar(getString(R.string.guest_list_error_changes_saved), R.color.snackbar_text, R.color.snackbar_success_background, icon = R.drawable.ic_snackbar_success, snackCallback = snackCallback())?.showInCustomPosition(getSnackTop()) }
        }, onDismiss = { showSnackbarMessage(R.string.guest_list_error_generic) }, titleText = title, hintText = tf, removeVisible = delete,
            removeTitleRes = R.string.guest_list_group_form_remove,
            dialogTitleRes = R.string.guest_list_group_form_remove_title,
            dialogMessageRes = R.string.guest_list_group_form_remove_message,
            dialogConfirmRes = R.string.guest_list_group_form_remove)
        res.show(childFragmentManager, res.javaClass.simpleName)
    }

    /**
     * No group id is passed on, so a MANUALLY choice here opens the guest form without a group.
     */
    private fun showGuestOptionsDialog() {
        val res = AddGuestOptionsDialogFragment.newInstance { option -> onAddGuestOptionSelected(option) }
        res.show(childFragmentManager, AddGuestOptionsDialogFragment::class.java.simpleName)
    }

    /**
     * The selector works on the same group items the adapter shows. Its callbacks clear those
     * selections on dismiss and redraw the list on a move.
     */
    private fun showGuestSelector(groups: List<GuestListGroupItem>) {

        GuestSelectorFragment.newInstance(groups).apply {
            // Only continues when the latest response has a group list, adding the
            // unassigned-group label as the name for guests without a group.
            onSelectCallback = { selectedGuestList ->
                homeViewModel.response?.groupList?.let { groupList ->
                    showGroupSelector(GuestGrouping(selectedGuestList, groupList, getString(R.string.guest_list_unassigned_group)), groups)
                }
            }
            // Reloads with true after the selector finishes; the refresh handler passes false.
            onCompletedCallback = { homeViewModel.getAllGuests(true) }
            onDismissCallback = { clearGuestSelection(groups) }
            onMoveCallback = { guestAdapter.notifyDataSetChanged() }
        }.show(childFragmentManager, GuestSelectorFragment::class.java.simpleName)
    }

    /**
     * Only called here without a count, so contactsCount is null. A successful import shows a
     * success snackbar, and the refresh callback reloads the list.
     */
    private fun showContactImport(integer: Int? = null) {
        net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.ImportContactsDialogFragment.create(
            contactsCount = integer,
            onContactsImportedSuccess = {
                activity?.let { context-> context.createCustomSnackbar(getString(R.string.guest_list_pending_all_guests_added), R.color.snackbar_text, R.color.snackbar_success_background, icon = R.drawable.ic_snackbar_success, snackCallback = snackCallback())?.showInCustomPosition(getSnackTop()) }
            },
            onRefreshCallback = {
                homeViewModel.getAllGuests()
            }
        ).show(childFragmentManager, net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.ImportContactsDialogFragment::class.java.simpleName)
    }

    /**
     * The guard is cleared only by onClosed. A second request that arrives before then is dropped
     * rather than queued.
     */
    private fun showManageGuestDialog(parentId: Int? = null, guestId: Int? = null, groupId: Int? = null) {
        if(!requestInProgress) {
            requestInProgress = true
            // Asks the reload to scroll only for a brand-new top-level guest, where both parentId
            // and guestId are null; an edit or a related guest reloads without a scroll target.
            ManageGuestFragment.newInstance(parentId = parentId, guestId = guestId, groupId = groupId, onClosed = { requestInProgress = false }, onSuccess = {addAnother, childGuestId->
                homeViewModel.getAllGuests(scrollToId = childGuestId.takeIf { parentId==null && guestId==null })
                if (addAnother) showAddAnotherGuestDialog(parentId, guestId, groupId)
            }).show(childFragmentManager, ManageGuestFragment::class.java.simpleName)
        }
    }

    /**
     * The loader shown here is hidden again when the EmailConfirmed effect reaches
     * handleMessageOptions.
     */
    private fun showMessageOptionsDialog() {
        val res = MessageOptionsDialogFragment.newInstance().apply {
            onOptionSelected = {
                dismiss()
                this@GuestListFragment.binding?.loadingView?.showView()
                homeViewModel.showEmailConfirmation(it)
            }
        }
        res.show(childFragmentManager, MessageOptionsDialogFragment::class.java.simpleName)
    }

    /**
     * Sheet items are built from every group in the grouping. A pick clears the ticks, then moves
     * the selected guests to the chosen group id; cancelling only clears the ticks.
     */
    private fun showGroupSelector(groups: GuestGrouping, guests: List<GuestListGroupItem>) {
        val title = getString(R.string.guest_list_move_to)
        val items = groups.groups.map { SelectorItemImpl(id = it.id, name = it.name) }
        val res = SelectorSheet.create(title = title, items = items, onSuccess = {
            clearGuestSelection(guests)
            homeViewModel.insertGuests(groups.selectedGuests, it.id)
        },onFailure = {
            clearGuestSelection(guests)
        })
        res.show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    /**
     * A result from the website path shows the invitation-sent snackbar; a failure shows the
     * sending error.
     */
    private fun showOnlineInvitationDialog() {
        net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.RsvpEditOnlineInvitationsFragment.newInstance(onWebsite = ::showSnackbarInvitationSent, onFailure = { showSnackbarMessage(R.string.guest_list_error_sending_message) }, legacy = legacyInfoProvider).show(childFragmentManager, net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.RsvpEditOnlineInvitationsFragment::class.java.name)
    }

    private fun openPendingGuestsFormDialog() {
        net.wellavik.planner.multi.guestlist.presentation.fragments.pending.PendingGuestsDialogFragment.newInstance(onConfirmAllSuccess = {activity?.let { context-> context.createCustomSnackbar(getString(R.string.guest_list_pending_all_guests_added), R.color.snackbar_text, R.color.snackbar_success_background, icon = R.drawable.ic_snackbar_success, snackCallback = snackCallback())?.showInCustomPosition(getSnackTop()) } }, onRefreshGuestListCallback = { homeViewModel.getAllGuests() }).show(childFragmentManager, net.wellavik.planner.multi.guestlist.presentation.fragments.pending.PendingGuestsDialogFragment::class.java.simpleName)
    }

    /**
     * Tagged with the full class name, the same tag onViewCreated looks up to give a recreated
     * request its callbacks again.
     */
    private fun showRsvpRequestDialog(options: MessageOptions) {
        net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestFragment.newInstance(options, onConfirm = {
            showAddGuestDialog()
        }, onDismiss = ::showSnackbarRSVPRequestSent).show(childFragmentManager, net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestFragment::class.java.name)
    }

    /**
     * Reopens the guest form with the same ids. It goes through the requestInProgress guard, so it
     * opens only if the previous form has already reported onClosed.
     */
    private fun showAddAnotherGuestDialog(parentId: Int?, guestId: Int?, groupId: Int?) {
        AddAnotherGuestBottomSheet.newInstance { showManageGuestDialog(parentId, guestId, groupId) }.show(childFragmentManager, AddAnotherGuestBottomSheet::class.java.simpleName)
    }

    /**
     * The search items are every guest's related guests followed by the top-level guests. For
     * guests A (related A1, A2) and B, the order is A1, A2, A, B.
     */
    private fun showGuestSearcher(guests: List<Guest>) {
        val title = getString(R.string.guest_list_insert_guest_name)
        val relatedGuests = arrayListOf<Guest>()
        guests.forEach { relatedGuests.addAll(it.relatedGuestList) }
        val toList = relatedGuests.toMutableList().also { it.addAll(guests) }
        val res = SearcherFragment.newInstance(title = title, items = toList)
        // The id is looked up among related guests only, so a top-level pick finds nothing and
        // opens the form with a null parentId, while a related pick passes its parentId.
        res.itemClickListener = {
            res.dismiss()
            val guest = guests.flatMap { guest -> guest.relatedGuestList }.firstOrNull { guest -> guest.id == it }
            showManageGuestDialog(parentId = guest?.parentId, guestId = it)
        }
        res.show(childFragmentManager, SearcherFragment::class.java.simpleName)
    }

    /**
     * A new callback each call. Showing a snackbar posts to enabledEvents and dismissing it posts
     * to refreshEvents.
     */
    private fun snackCallback() = object : Snackbar.Callback() { override fun onShown(sb: Snackbar?) { super.onShown(sb); eventsBus.enabledEvents.postValue(ConsumableEvent(true)) }; override fun onDismissed(transientBottomBar: Snackbar?, event: Int) { super.onDismissed(transientBottomBar, event); eventsBus.refreshEvents.postValue(ConsumableEvent(true)) }}
    /**
     * Vertical offset in pixels for custom-positioned snackbars: the sum of two dimension
     * resources.
     */
    private fun getSnackTop() = resources.getDimension(R.dimen.space1_5) + resources.getDimension(R.dimen.size6)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentGuestListBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Detaches the long-lived adapter before the binding is dropped, so the destroyed RecyclerView
     * is no longer registered with it.
     */
    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(userIdKey, userId)
    }

    /**
     * Order matters: restoreUserId must run before setupViews first touches homeViewModel, and the
     * RSVP callbacks must be set again before that dialog can fire them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreUserId(savedInstanceState)
        // An RSVP request the system recreated comes back without its callbacks; it gets them again.
        (childFragmentManager.findFragmentByTag(net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestFragment::class.java.name) as? net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestFragment)?.let { request ->
            request.onConfirm = { showAddGuestDialog() }
            request.onDismiss = ::showSnackbarRSVPRequestSent
        }
        setupViews()
        observeViewState()
        // Starts a load on every view creation, including a return from the back stack.
        homeViewModel.getAllGuests()
        handleNavigator()
    }

    /**
     * A null bundle (first creation) keeps the factory's userId. A saved state without the id
     * removes this screen from the navigation stack.
     */
    private fun restoreUserId(bundle: Bundle?) {
        bundle?.let { bd-> when (val userId = bd.get(userIdKey) as? String) {
            null-> plannerNavigation.removeFragmentFromStackAndShowPrevious()
            else-> { this.userId = userId }
        } }
    }

    /**
     * Only the Back navigator opens the pending guests dialog on view creation. After recreation
     * navigator is null, so the dialog does not reopen.
     */
    private fun handleNavigator() {
        if(navigator is GuestListNavigator.Back) { openPendingGuestsFormDialog() }
    }

    private fun setupViews() {
        binding?.toolbar?.let { setupToolbar(toolbar = it) }
        setupRecyclerView()
        // The error view gets the view model and this fragment so it can start a retry itself.
        binding?.errorView?.attachRetryListener(homeViewModel, this)
        binding?.refreshLayout?.hideView()
    }

    /**
     * Each new state first hides the error view. Content values that are not a GuestListEffect are
     * ignored, and any other state type does nothing.
     */
    private fun observeViewState() { homeViewModel.viewState.observe(viewLifecycleOwner) { state ->
        binding?.errorView?.hide()
        when(state) {
            is ViewState.Loading -> {
                binding?.loadingView?.showView()
                binding?.refreshLayout?.isRefreshing = false
            }

            is ViewState.Content<*>-> {
                (state.value as? GuestListEffect)?.let { handleUiState(it) }
            }

            is ViewState.Error<*>-> {
                binding?.loadingView?.hideView()
                binding?.refreshLayout?.isRefreshing = false
                handleError(state.error)
            }
            else -> {}
        }
    } }

    /**
     * Used for errors: error background and the short duration.
     */
    private fun showSnackbarMessage(titleResId: Int) {
        activity?.let { it.createCustomSnackbar(getString(titleResId), R.color.snackbar_text, R.color.snackbar_error_background, snackCallback = snackCallback(), duration = Snackbar.LENGTH_SHORT)
            ?.showInCustomPosition(getSnackTop()) }
    }

    private fun showSnackbarInvitationSent() {
        activity?.let { it.createCustomSnackbar(getString(R.string.guest_list_review_successful_message), R.color.snackbar_text, R.color.snackbar_success_background, snackCallback = snackCallback() )?.showInCustomPosition(getSnackTop()) }
    }

    private fun showSnackbarRSVPRequestSent() {
        activity?.let { it.createCustomSnackbar(getString(R.string.guest_list_request_successful_message), R.color.snackbar_text, R.color.snackbar_success_background, snackCallback = snackCallback() )?.showInCustomPosition(getSnackTop()) }
    }

    /**
     * Search needs a loaded guest list and does nothing before that. The back icon is set only
     * when back navigation is enabled, and a tap on the toolbar itself scrolls to the top and
     * expands the app bar.
     */
    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.setOnMenuItemClickListener { menuItem ->
            when(menuItem.itemId) {
                R.id.actionSearch-> { homeViewModel.response?.guestList?.let { showGuestSearcher(it) }; true }
                R.id.actionAdd-> { showAddGuestDialog(); true }
                else -> false
            }
        }
        if(backNavigationEnabled) {
            toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
            toolbar.setNavigationOnClickListener { plannerNavigation.removeFragmentFromStackAndShowPrevious() }
        }
        toolbar.setSafeOnClickListener { binding?.recyclerView?.scrollToPosition(0); binding?.appBar?.setExpanded(true) }
    }

    /**
     * The adapter's listeners stay set for the fragment's lifetime: a group click opens the group
     * form, where a non-GuestGroup item becomes null and so opens create mode; a guest click edits
     * that guest; positionListener adds a guest to the given group.
     */
    private fun setupRecyclerView() {
        binding?.recyclerView?.let { list->
            list.setHasFixedSize(true)
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.VERTICAL, false)
            val adapter = guestAdapter
            adapter.groupClickListener = { item, _ -> openGroupForm(item as? GuestGroup) }
            adapter.guestIdListener = { parentId, guestId -> showManageGuestDialog(parentId, guestId) }
            adapter.positionListener = { groupId-> showManageGuestDialog(groupId = groupId) }
            list.adapter = adapter
        }
        binding?.refreshLayout?.let {
            it.setColorSchemeColors(Color.WHITE)
            it.setColorSchemeColors(it.context.getColorCompat(R.color.refresh_indicator))
            // Pull-to-refresh reloads with false; renderContent stops the spinner once the groups
            // arrive.
            it.setOnRefreshListener { homeViewModel.getAllGuests(false) }
        }
    }
}
