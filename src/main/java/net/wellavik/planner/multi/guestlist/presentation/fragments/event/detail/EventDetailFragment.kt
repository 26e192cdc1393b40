/*
 * Shows the guest list of one event as a single RecyclerView and routes every edit through child
 * dialogs and sheets. EventDetailViewModel publishes a ViewState through LiveData.
 * observeViewModel hands it to renderState, which turns content into header, tabs, banners, groups
 * and an add button in setItems. Most dialog callbacks end in reload or getDetail, so changed data
 * comes back through the same observer. Many methods read the view model's response and
 * viewTypeState. onViewCreated must give callbacks back to recreated child dialogs before it sets
 * up the views, observes and reloads.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController.TabLifecycleListener
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.FragmentEventDetailBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.AddButtonBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.BannerItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.DetailHeaderBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.EmptyListBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.EventTabsItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.PendingGuestsBannerItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.AddGuestOption
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGrouping
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.AddGuestBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.AddTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.ImportContactsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailError
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailHeader
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel.EventDetailViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.GuestSelectorFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs.AddGuestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs.AddAnotherGuestBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.MoveTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.MoveTableInput
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.PendingGuestsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.SendLinkBottomSheet
import net.wellavik.planner.ui.extensions.createCustomSnackbar
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showInCustomPosition
import net.wellavik.planner.ui.fragments.searcher.SearcherFragment
import net.wellavik.planner.ui.fragments.selectorsheet.SelectorSheet
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItemImpl
import net.wellavik.planner.ui.views.basicinputform.BasicInputFormSheet
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The NavigationEntry and TabLifecycleListener roles are visible here only through
 * onVisibilityChanged and the deepNavigationPlanner calls.
 */
class EventDetailFragment : Fragment(), NavigationEntry, TabLifecycleListener {

    companion object {
        /**
         * Argument key that newInstance writes and the eventId getter reads.
         */
        private const val EVENT_ID = "eventId"

        /**
         * The eventId goes into the arguments, but onUrlCallback is only a field, so a fragment
         * the system recreates has a null onUrlCallback and renderContent skips it.
         */
        fun newInstance(eventId: Int, onUrlCallback: ((String?) -> Unit)?): EventDetailFragment {
            return EventDetailFragment().apply {
                arguments = Bundle().apply { putInt(EVENT_ID, eventId) }
                this.onUrlCallback = onUrlCallback
            }
        }
    }

    /**
     * Set by the caller. It is invoked after a successful manage-guest result and after analytics
     * cancel, success or refresh.
     */
    var onExitCallback: (() -> Unit)? = null
    private var onUrlCallback: ((String?) -> Unit)? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Every access is null-safe, so a dialog
     * callback that arrives without a view updates nothing on screen.
     */
    private var viewBinding: FragmentEventDetailBinding? = null

    /**
     * Set before a ManageGuestFragment is shown and cleared only by the first lambda passed to it.
     * Until that lambda runs, openManageGuestDialog does nothing, so one tap and one AddGuest
     * state cannot open two forms.
     */
    private var isDialogShown = false

    /**
     * newInstance keeps this in the arguments, so a screen the system recreates still has it.
     */
    private val eventId: Int get() = requireArguments().getInt(EVENT_ID)

    /**
     * Unlike the other form view models, this one is injected without the event id.
     */
    private val groupFormViewModel: GroupFormViewModel by inject()
    /**
     * These injections are lazy, so eventId is read from the arguments when the view model is
     * first used, not when the fragment is created.
     */
    private val menuFormViewModel: MenuFormViewModel by inject { parametersOf(eventId) }
    private val listFormViewModel: GuestListFormViewModel by inject { parametersOf(eventId) }
    private val eventDetailViewModel: EventDetailViewModel by inject { parametersOf(eventId) }
    private val eventStreams: EventStreams by inject()
    /**
     * This one instance is attached to the RecyclerView in setupRecyclerView. setItems reaches it
     * again through recyclerView.adapter, while deselectGuests calls it directly.
     */
    private val guestAdapter: GuestListAdapter by inject(parameters = DefaultKoinParameters)
    private val deepNavigationPlanner: DeepNavigationPlanner by inject()

    /**
     * Clears isSelected in place on each GuestBridge child of every group, then redraws the whole
     * list. It runs when the guest selector is dismissed, so check marks from that selection do
     * not remain.
     */
    private fun deselectGuests(groups: List<GuestListGroupItem>) {
        groups.forEach { group ->
            group.subItems?.filterIsInstance<GuestBridge>()?.forEach {
                it.guest?.isSelected = false
            }
        }
        guestAdapter.notifyDataSetChanged()
    }

    /**
     * Handles the add button below the list, with the action chosen by the current tab: MENU opens
     * the menu form, SEATING_CHART the table form and LISTS the list form. setItems adds no such
     * button for the other tabs.
     */
    private val onActionClick: () -> Unit = {
        when (eventDetailViewModel.viewTypeState.value) {
            EventDetailViewType.MENU -> openAddRelatedExpense()
            EventDetailViewType.SEATING_CHART -> openNoteDialog()
            EventDetailViewType.LISTS -> openListForm()
            else -> {}
        }
    }

    /**
     * Sends a URL from the info banner as a one-shot event. Setting value, not posting, means this
     * runs on the main thread.
     */
    private val onUrlChanged: ((String) -> Unit) = { url ->
        eventStreams.textEvents.value = ConsumableEvent(url)
    }

    // The radio button id is the ordinal of the selected view type
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            // A radio group also reports the button being unchecked, so acting only when isChecked
            // gives one selection per switch.
            eventDetailViewModel.onViewTypeSelected(
                EventDetailViewType.values()[buttonView.id]
            )
        }
    }

    /**
     * Builds the adapter list in a fixed order: header, tabs, pending banner, empty-state row,
     * groups, add button, info banner. listOfNotNull drops each entry that is null. Example: no
     * groups, LISTS tab, a header and pendingNumber 0 give three items: header, EmptyListBridge
     * and AddButtonBridge. Tabs and the info banner need at least one group, and the empty-state
     * row needs none.
     */
    private fun setItems(
        groups: List<GuestListGroupItem>,
        eventDetail: EventDetailHeader?,
        banner: Banner?,
        enableTabs: Boolean,
        position: Int
    ) {

        // Label of the add button, chosen by tab and not by whether the list is empty. A null tab
        // or any other tab gives null, and then no button.
        val emptyGuestList = eventDetailViewModel.viewTypeState.value?.let {
            when (it) {
                EventDetailViewType.MENU -> getString(R.string.guest_list_add_menu)
                EventDetailViewType.SEATING_CHART -> getString(R.string.guest_list_add_table)
                EventDetailViewType.LISTS -> getString(R.string.guest_list_add_list)
                else -> null
            }
        }

        val items = listOfNotNull(
            eventDetail?.let {
                DetailHeaderBridge(it, this::openAnalytics)
            },
            EventTabsItem(
                eventDetailViewModel.tabs,
                eventDetailViewModel.viewTypeState,
                onCheckedChangeListener
            ).takeIf { groups.isNotEmpty() },
            eventDetailViewModel.response?.pendingGuestsBanner?.takeIf {
                // A banner with zero or a negative count is left out.
                it.pendingNumber > 0
            }?.let {
                PendingGuestsBannerItem(it, this::openPendingGuestsFormDialog)
            },
            EmptyListBridge(this::openAddGuestsDialog).takeIf { groups.isEmpty() },
            *groups.toTypedArray(),
            emptyGuestList?.let { AddButtonBridge(it, onActionClick) },
            banner?.takeIf { groups.isNotEmpty() }?.let { BannerItem(it, onUrlChanged) }
        )

        (viewBinding?.recyclerView?.adapter as? GuestListAdapter)?.apply {
            // enableTabs carries content.canAddGuests from renderContent.
            this.setItems(items, enableTabs)
            // position is content.pendingCount. A negative value leaves the scroll alone. Example:
            // position 2 with findParentIndex() returning 1 scrolls so adapter index 3 sits at the
            // top edge.
            if (position >= 0) {
                (viewBinding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    position + findParentIndex(),
                    0
                )
            }
            // Rebound on every render, so the selector always receives the groups from the latest
            // content.
            guestSelectedListener = { _, _ ->
                showGuestSelector(groups)
            }
        }
    }

    /**
     * Sets the toolbar title, fills the list, then reports the "url" field of the response's
     * tracking JSON. If any link in that chain is missing, the callback receives null.
     */
    private fun renderContent(content: EventDetailState.ContentState) {
        viewBinding?.collapsingToolbar?.title = content.header.title
        setItems(
            content.groupList,
            content.header,
            content.banner,
            content.canAddGuests,
            content.pendingCount
        )
        onUrlCallback?.invoke(
            eventDetailViewModel.response?.trackingInfo?.asJsonObject?.get("url")?.asString
        )
    }

    /**
     * The loader and the refresh layout are shown alternately: loading shows the loader and hides
     * the list. If the loader already has the target visibility, the early return also leaves the
     * refresh layout untouched.
     */
    private fun renderLoading(loadingState: EventDetailState.LoadingState) {
        val visibility = if (loadingState.loading) View.VISIBLE else View.GONE
        if (viewBinding?.loadingView?.visibility == visibility) return

        viewBinding?.loadingView?.let {
            it.visibility = visibility
        }
        viewBinding?.refreshLayout?.let {
            it.visibleIf(visibility != View.VISIBLE)
        }
    }

    /**
     * A null state or any unlisted subtype is ignored.
     */
    private fun renderState(state: EventDetailState?) {
        when (state) {
            is EventDetailState.LoadingState -> renderLoading(state)
            is EventDetailState.ContentState -> {
                // A locked content state is unlocked in the view model and still rendered in the
                // same pass.
                if (state.isLocked) {
                    eventDetailViewModel.unlock()
                }
                renderContent(state)
            }

            is EventDetailState.EditFormState -> {
                // An edit-form state leaves the items as they are and only restores the list,
                // hides the loader and stops the swipe spinner.
                viewBinding?.refreshLayout?.visible()
                viewBinding?.loadingView?.gone()
                viewBinding?.refreshLayout?.let {
                    it.isRefreshing = false
                }
            }

            is EventDetailState.AddGuest -> openManageGuestDialog(
                groupId = state.groupId
            )

            else -> {}
        }
    }

    /**
     * ExceptionError shows only a generic snackbar; the observer has already hidden the error
     * view. Any other error goes to the error view, flagged as a connection problem only for
     * ErrorResponse.NoInternet. The formatter's first argument is true for every other error.
     */
    private fun renderError(error: Throwable) {
        when (error) {
            is EventDetailError.ExceptionError -> {
                showSnackbar(R.string.guest_list_error_generic)
            }

            else -> {
                // Only NoInternet counts as a connection problem.
                val isInternetIssue = error is ErrorResponse.NoInternet
                val title = TrackingDebugFormatter().format(
                    !isInternetIssue,
                    EventDetailFragment::class.java.simpleName,
                    null
                )
                viewBinding?.errorView?.showMessage(isInternetIssue, title)
            }
        }
    }

    /**
     * MANUALLY opens the guest form in the given group. IMPORT_CONTACT opens the import without
     * that group. SEND_LINK opens only when the response has a shareUrl. Other options do nothing.
     */
    private fun onAddGuestOptionSelected(option: AddGuestOption, groupId: Int?) {
        when (option) {
            AddGuestOption.MANUALLY -> openManageGuestDialog(groupId = groupId)
            AddGuestOption.IMPORT_CONTACT -> openContactsImport()
            AddGuestOption.SEND_LINK -> eventDetailViewModel.response?.shareUrl?.let {
                SendLinkBottomSheet.newInstance(it)
                    .show(childFragmentManager, SendLinkBottomSheet::class.java.simpleName)
            }

            else -> {}
        }
    }

    /**
     * Shows the add-guest options for groupId. Inside apply, this is the dialog, so its own class
     * name becomes the tag.
     */
    private fun openAddExpense(groupId: Int? = null) {
        AddGuestDialogFragment.newInstance(groupId, this::onAddGuestOptionSelected).apply {
            show(this@EventDetailFragment.childFragmentManager, this::class.java.simpleName)
        }
    }

    /**
     * The same add-new and dismiss wiring is given again in onViewCreated to a recreated sheet, so
     * a change here needs the same change there. On dismiss, the callback reloads and then
     * dismisses the sheet.
     */
    private fun openAddGuestsDialog() {
        val fragment = AddGuestBottomSheet.create(eventId) {
            openAddExpense()
        }
        fragment.setOnDismissCallback {
            eventDetailViewModel.reload()
            fragment.dismiss()
        }

        fragment.show(childFragmentManager, AddGuestBottomSheet::class.java.simpleName)
    }

    /**
     * Uses a literal tag that onViewCreated looks up to find a recreated analytics dialog; both
     * strings must stay equal.
     */
    private fun openAnalytics() {
        val eventAnalyticsDialogFragment = EventAnalyticsFragment.newInstance(eventId)
        setAnalyticsCallbacks(eventAnalyticsDialogFragment)
        eventAnalyticsDialogFragment.show(
            childFragmentManager.beginTransaction(),
            "EventAnalyticsDialogFragment"
        )
    }

    /**
     * Close only dismisses. Cancel dismisses, calls onExitCallback and pops this screen from deep
     * navigation. Success dismisses, reloads and calls onExitCallback. Refresh reloads and calls
     * onExitCallback but keeps the dialog open.
     */
    private fun setAnalyticsCallbacks(eventAnalyticsDialogFragment: EventAnalyticsFragment) {
        eventAnalyticsDialogFragment.onCloseClick = {
            eventAnalyticsDialogFragment.dismiss()
        }
        eventAnalyticsDialogFragment.onFormCancel = {
            eventAnalyticsDialogFragment.dismiss()
            onExitCallback?.invoke()
            deepNavigationPlanner.removeFragmentFromStackAndShowPrevious()
        }
        eventAnalyticsDialogFragment.onFormSuccess = {
            eventAnalyticsDialogFragment.dismiss()
            eventDetailViewModel.reload()
            onExitCallback?.invoke()
        }
        eventAnalyticsDialogFragment.onFormRefresh = {
            eventDetailViewModel.reload()
            onExitCallback?.invoke()
        }
    }

    /**
     * The getter builds a new Callback on each access, so each snackbar gets its own. Showing
     * posts enabledEvents and dismissal posts successEvents. postValue may be called off the main
     * thread.
     */
    private val snackbarCallback: Snackbar.Callback
        get() = object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                eventStreams.successEvents.postValue(ConsumableEvent(true))
            }

            override fun onShown(transientBottomBar: Snackbar?) {
                super.onShown(transientBottomBar)
                eventStreams.enabledEvents.postValue(ConsumableEvent(true))
            }
        }

    /**
     * getDimension returns pixels as a float, so the offset is the bottom navigation height plus
     * the snackbar margin, which keeps the snackbar above the navigation bar.
     */
    private fun getSnackbarOffset() =
        resources.getDimension(R.dimen.guest_list_bottom_navigation_height) +
            resources.getDimension(R.dimen.guest_list_snackbar_margin)

    /**
     * Group form, for an existing group when groupForm is non-null and for a new one otherwise.
     * Success reloads and shows the saved snackbar; failure shows the generic error. The remove
     * option appears only when the group's canRemove is true, and a null group gives false.
     */
    private fun openEditTask(groupForm: GuestGroup?) {
        BasicInputFormSheet.create(
            groupForm,
            groupFormViewModel,
            GroupFormScreenName,
            {
                eventDetailViewModel.reload()
                activity?.createCustomSnackbar(
                    message = getString(R.string.guest_list_error_changes_saved),
                    backgroundColor = R.color.guest_list_snackbar_background,
                    messageColor = R.color.guest_list_snackbar_text,
                    icon = R.drawable.guest_list_ic_snackbar_check,
                    snackCallback = snackbarCallback
                )?.showInCustomPosition(getSnackbarOffset())
            },
            { showSnackbar(R.string.guest_list_error_generic) },
            getString(if (groupForm != null) R.string.guest_list_group_form_edit else R.string.guest_list_group_form_create),
            getString(R.string.guest_list_group_form_hint),
            removeVisible = groupForm?.canRemove ?: false,
            removeTitleRes = R.string.guest_list_group_form_remove_title,
            dialogTitleRes = R.string.guest_list_group_form_remove_title,
            dialogMessageRes = R.string.guest_list_group_form_remove_message,
            dialogConfirmRes = R.string.guest_list_group_form_remove_confirm
        ).apply {
            show(this@EventDetailFragment.childFragmentManager, this::class.java.simpleName)
        }
    }

    /**
     * The third argument is false only on the ATTENDANCE tab; a null tab gives true. After a
     * selection, the same tab decides the follow-up action: table, group, list or menu. Any other
     * tab does nothing. Dismissal clears the selection with deselectGuests.
     */
    private fun showGuestSelector(groups: List<GuestListGroupItem>) {
        val fragment = GuestSelectorFragment.newInstance(
            groups,
            eventId,
            eventDetailViewModel.viewTypeState.value
                ?.let { it != EventDetailViewType.ATTENDANCE } ?: true,
            true
        )
        fragment.onSelectCallback = { selectedGuestList ->
            when (eventDetailViewModel.viewTypeState.value) {
                EventDetailViewType.SEATING_CHART -> openMoveToTableDialog(selectedGuestList)
                EventDetailViewType.GROUPS -> openMoveToGroupSelector(selectedGuestList)
                EventDetailViewType.LISTS -> openMoveToListSelector(selectedGuestList)
                EventDetailViewType.MENU -> openMoveToMenuSelector(selectedGuestList)
                else -> {}
            }
        }
        fragment.onCompletedCallback = { eventDetailViewModel.reload() }
        fragment.onDismissCallback = { deselectGuests(groups) }
        fragment.onMoveCallback = { eventDetailViewModel.reload() }
        fragment.show(childFragmentManager, GuestSelectorFragment::class.java.simpleName)
    }

    /**
     * The first callback shows the all-guests-added snackbar and the second reloads. Its only
     * caller passes no group.
     */
    private fun openContactsImport(groupId: Int? = null) {
        ImportContactsDialogFragment.create(
            groupId,
            {
                activity?.createCustomSnackbar(
                    message = getString(R.string.guest_list_pending_all_guests_added),
                    backgroundColor = R.color.guest_list_snackbar_background,
                    messageColor = R.color.guest_list_snackbar_text,
                    icon = R.drawable.guest_list_ic_snackbar_check,
                    snackCallback = snackbarCallback
                )?.showInCustomPosition(getSnackbarOffset())
            },
            { eventDetailViewModel.reload() }
        ).show(childFragmentManager, ImportContactsDialogFragment::class.java.simpleName)
    }

    /**
     * List form. Remove is offered only when editing an existing list.
     */
    private fun openListForm(list: GuestList? = null) {
        BasicInputFormSheet.create(
            list,
            listFormViewModel,
            ListFormScreenName,
            {
                eventDetailViewModel.reload()
                activity?.createCustomSnackbar(
                    message = getString(R.string.guest_list_error_changes_saved),
                    backgroundColor = R.color.guest_list_snackbar_background,
                    messageColor = R.color.guest_list_snackbar_text,
                    icon = R.drawable.guest_list_ic_snackbar_check,
                    snackCallback = snackbarCallback
                )?.showInCustomPosition(getSnackbarOffset())
            },
            { showSnackbar(R.string.guest_list_error_generic) },
            getString(if (list != null) R.string.guest_list_list_form_edit else R.string.guest_list_list_form_create),
            getString(R.string.guest_list_list_form_hint),
            removeVisible = list != null,
            removeTitleRes = R.string.guest_list_list_form_remove_title,
            dialogTitleRes = R.string.guest_list_list_form_remove_title,
            dialogMessageRes = R.string.guest_list_list_form_remove_message,
            dialogConfirmRes = R.string.guest_list_list_form_remove_confirm
        ).apply {
            show(this@EventDetailFragment.childFragmentManager, this::class.java.simpleName)
        }
    }

    /**
     * After a successful result, it reloads and calls onExitCallback. If a guest was added, it
     * offers to add another, which calls this method again with the same arguments, so that call
     * passes through the isDialogShown guard again.
     */
    private fun openManageGuestDialog(guestId: Int? = null, position: Int? = null, groupId: Int? = null) {
        if (!isDialogShown) {
            isDialogShown = true
            ManageGuestFragment.newInstance(
                guestId,
                position,
                groupId,
                eventId,
                { isDialogShown = false },
                { added, _ ->
                    eventDetailViewModel.reload()
                    onExitCallback?.invoke()
                    if (added) {
                        openRepeatManageGuestDialog(guestId, position, groupId)
                    }
                }
            ).show(childFragmentManager, ManageGuestFragment::class.java.simpleName)
        }
    }

    /**
     * Does nothing until a response has loaded. The sheet's items come from GuestGrouping.groups,
     * and the chosen id goes to insertGuests.
     */
    private fun openMoveToGroupSelector(guests: List<Guest>) {
        val response = eventDetailViewModel.response ?: return
        val data = GuestGrouping(
            guests,
            response.groupList,
            getString(R.string.guest_list_unassigned_group)
        )
        // For groups, the unassigned label is passed to GuestGrouping rather than appended here.
        SelectorSheet.create(
            title = getString(R.string.guest_list_move_to),
            items = data.groups.map { SelectorItemImpl(id = it.id, name = it.name) },
            onSuccess = { item ->
                eventDetailViewModel.insertGuests(guests, item.id)
            }
        ).show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    /**
     * The unassigned entry with id 0 is appended last. Example: lists with ids 5 and 7 give items
     * 5, 7 and 0. The chosen id goes to moveGuestsToList.
     */
    private fun openMoveToListSelector(guests: List<Guest>) {
        val response = eventDetailViewModel.response ?: return
        val title = getString(R.string.guest_list_move_to)
        val items = response.listList.map { SelectorItemImpl(id = it.id, name = it.name) }
            .toMutableList().apply {
                add(SelectorItemImpl(id = 0, name = getString(R.string.guest_list_unassigned_group)))
            }
        SelectorSheet.create(
            title = title,
            items = items,
            onSuccess = { item ->
                eventDetailViewModel.moveGuestsToList(guests, item.id)
            }
        ).show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    /**
     * Same build as the list selector, using menus: menu ids first, then 0 for unassigned. The
     * chosen id goes to moveGuestsToMenu.
     */
    private fun openMoveToMenuSelector(guests: List<Guest>) {
        val response = eventDetailViewModel.response ?: return
        val title = getString(R.string.guest_list_move_to)
        val items = response.menuList.map { SelectorItemImpl(id = it.id, name = it.name) }
            .toMutableList().apply {
                add(SelectorItemImpl(id = 0, name = getString(R.string.guest_list_unassigned_group)))
            }
        SelectorSheet.create(
            title = title,
            items = items,
            onSuccess = { item ->
                eventDetailViewModel.moveGuestsToMenu(guests, item.id)
            }
        ).show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    /**
     * Sends every guest of the response, each flagged as selected or not. Example: guests 1, 2 and
     * 3 with guest 2 selected give seats (1, false), (2, true) and (3, false), each with its
     * current tableId. On completion, it calls getDetail(true) rather than reload.
     */
    private fun openMoveToTableDialog(guests: List<Guest>) {
        val response = eventDetailViewModel.response ?: return
        val data = MoveTableInput(
            eventId,
            response.guestList.map { guest ->
                MoveTableInput.GuestSeat(
                    guest.id,
                    guest.tableId,
                    guests.any { guest.id == it.id }
                )
            },
            response.tableList
        )
        MoveTableFragment.newInstance(data) {
            eventDetailViewModel.getDetail(true)
        }.show(childFragmentManager, MoveTableFragment::class.java.simpleName)
    }

    /**
     * Menu form. Remove is offered only when editing an existing menu.
     */
    private fun openAddRelatedExpense(menu: GuestMenu? = null) {
        BasicInputFormSheet.create(
            menu,
            menuFormViewModel,
            MenuFormScreenName,
            {
                eventDetailViewModel.reload()
                activity?.createCustomSnackbar(
                    message = getString(R.string.guest_list_error_changes_saved),
                    backgroundColor = R.color.guest_list_snackbar_background,
                    messageColor = R.color.guest_list_snackbar_text,
                    icon = R.drawable.guest_list_ic_snackbar_check,
                    snackCallback = snackbarCallback
                )?.showInCustomPosition(getSnackbarOffset())
            },
            { showSnackbar(R.string.guest_list_error_generic) },
            getString(if (menu != null) R.string.guest_list_menu_form_edit else R.string.guest_list_menu_form_create),
            getString(R.string.guest_list_menu_form_hint),
            removeVisible = menu != null,
            removeTitleRes = R.string.guest_list_menu_form_remove_title,
            dialogTitleRes = R.string.guest_list_menu_form_remove_title,
            dialogMessageRes = R.string.guest_list_menu_form_remove_message,
            dialogConfirmRes = R.string.guest_list_menu_form_remove_confirm
        ).apply {
            show(this@EventDetailFragment.childFragmentManager, this::class.java.simpleName)
        }
    }

    /**
     * The first callback shows the all-guests-added snackbar and the second reloads.
     */
    private fun openPendingGuestsFormDialog() {
        PendingGuestsDialogFragment.newInstance(
            {
                activity?.createCustomSnackbar(
                    message = getString(R.string.guest_list_pending_all_guests_added),
                    backgroundColor = R.color.guest_list_snackbar_background,
                    messageColor = R.color.guest_list_snackbar_text,
                    icon = R.drawable.guest_list_ic_snackbar_check,
                    snackCallback = snackbarCallback
                )?.showInCustomPosition(getSnackbarOffset())
            },
            { eventDetailViewModel.reload() }
        ).show(childFragmentManager, PendingGuestsDialogFragment::class.java.simpleName)
    }

    /**
     * Runs only after an add. Choosing to add another reopens the guest form with the same guest,
     * position and group.
     */
    private fun openRepeatManageGuestDialog(guestId: Int?, position: Int?, groupId: Int?) {
        AddAnotherGuestBottomSheet.newInstance {
            openManageGuestDialog(guestId, position, groupId)
        }.show(childFragmentManager, AddAnotherGuestBottomSheet::class.java.simpleName)
    }

    /**
     * Search items are the related guests first, then the main guests. A click passes the id as
     * the position argument. Example: related guest 12 with parentId 4 calls
     * openManageGuestDialog(4, 12), and main guest 4 calls openManageGuestDialog(null, 4).
     */
    private fun openVendorSearch(guests: List<Guest>) {
        val relatedGuests = guests.flatMap { it.relatedGuestList }
        SearcherFragment.newInstance(
            title = getString(R.string.guest_list_insert_guest_name),
            items = relatedGuests + guests
        ).apply {
            // A related guest opens with its main guest, so the form shows the whole party.
            itemClickListener = { id ->
                openManageGuestDialog(relatedGuests.firstOrNull { it.id == id }?.parentId, id)
            }
        }.show(childFragmentManager, SearcherFragment::class.java.simpleName)
    }

    /**
     * For a new table, table is null, so table?.id and seated are both null.
     */
    private fun openNoteDialog(table: GuestTable? = null, position: Int? = null) {
        // Guests already seated keep the table from shrinking below their number.
        val seated = table?.let { t -> eventDetailViewModel.response?.guestList?.count { it.tableId == t.id } }
        // seated is the count of response guests whose tableId equals this table's id. Example:
        // three guests at table 8 give 3.
        val fragment = AddTableFragment.newInstance(
            eventId, table?.id, seated
        )
        setTableFormCallbacks(fragment)
        fragment.show(childFragmentManager, AddTableFragment::class.java.simpleName)
    }

    /**
     * Shared with onViewCreated, so a recreated table form gets the same callbacks. Both callbacks
     * refresh with getDetail(false).
     */
    private fun setTableFormCallbacks(fragment: AddTableFragment) {
        fragment.onTableSelected = {
            eventDetailViewModel.getDetail(false)
        }
        fragment.onRetryAction = {
            eventDetailViewModel.getDetail(false)
        }
    }

    /**
     * Posts true whether the tab is being shown or hidden.
     */
    override fun onVisibilityChanged(shown: Boolean) {
        super.onVisibilityChanged(shown)
        eventStreams.visibilityEvents.postValue(ConsumableEvent(true))
    }

    /**
     * attachToRoot is false because the fragment manager adds the root view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentEventDetailBinding.inflate(inflater, container, false)
        .also { binding -> viewBinding = binding }
        .root

    /**
     * The adapter is a fragment-level property that lives longer than the view, so it is detached
     * before the binding is dropped.
     */
    override fun onDestroyView() {
        viewBinding?.recyclerView?.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * The callbacks are restored first, so they are in place before the first state arrives.
     * reload runs on each view creation, including a return from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An add-guests sheet the system recreated comes back without its callbacks; it gets them again.
        (childFragmentManager.findFragmentByTag(AddGuestBottomSheet::class.java.simpleName) as? AddGuestBottomSheet)?.let { sheet ->
            sheet.onAddNewCallback = { openAddExpense() }
            sheet.setOnDismissCallback { eventDetailViewModel.reload(); sheet.dismiss() }
        }
        // So do analytics the system recreated, from setAnalyticsCallbacks as openAnalytics gives them.
        (childFragmentManager.findFragmentByTag("EventAnalyticsDialogFragment") as? EventAnalyticsFragment)?.let(::setAnalyticsCallbacks)
        // And a table form the system recreated, from setTableFormCallbacks as openNoteDialog gives them.
        (childFragmentManager.findFragmentByTag(AddTableFragment::class.java.simpleName) as? AddTableFragment)?.let(::setTableFormCallbacks)
        setupViews()
        observeViewModel()
        eventDetailViewModel.reload()
    }

    /**
     * Search opens only when the response has a guest list. Add guest opens the add-guests sheet
     * when numberOfNotAddedGuests is above zero. Zero, a negative value or no response opens the
     * options dialog instead. Example: a count of 3 opens the sheet, and a count of 0 opens the
     * options. Returning true marks the item as handled.
     */
    private fun setupViewsHeader(toolbar: MaterialToolbar) {
        toolbar.apply {
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_search -> {
                        eventDetailViewModel.response?.guestList?.let {
                            openVendorSearch(it)
                        }
                        true
                    }

                    R.id.action_add_guest -> {
                        eventDetailViewModel.response?.numberOfNotAddedGuests?.takeIf {
                            it > 0
                        }?.let {
                            openAddGuestsDialog()
                        } ?: openAddExpense()
                        true
                    }

                    else -> false
                }
            }
            setNavigationIcon(R.drawable.guest_list_ic_arrow_back)
            // Back removes this screen from the deep-navigation stack instead of using the
            // fragment back stack.
            setNavigationOnClickListener {
                deepNavigationPlanner.removeFragmentFromStackAndShowPrevious()
            }
            // A tap on the toolbar scrolls the list to the top and expands the app bar.
            setSafeOnClickListener {
                viewBinding?.recyclerView?.scrollToPosition(0)
                viewBinding?.appBar?.setExpanded(true)
            }
        }
    }

    /**
     * Order: toolbar, then list, then the error view's retry link to the view model with this
     * fragment.
     */
    private fun setupViews() {
        viewBinding?.toolbar?.let {
            setupViewsHeader(it)
        }
        setupRecyclerView()
        viewBinding?.errorView?.attachRetryListener(eventDetailViewModel, this)
    }

    /**
     * A guest tap opens that guest's form at its position. A group tap opens the form that matches
     * the group's type, with the position used only for tables. positionListener opens a new guest
     * form in the given group. A swipe refresh calls getDetail(false).
     */
    private fun setupRecyclerView() {
        viewBinding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = guestAdapter.apply {
                guestIdListener = { guestId, position ->
                    openManageGuestDialog(guestId, position)
                }
                groupClickListener = { group, position ->
                    when (group) {
                        is GuestGroup -> openEditTask(group)
                        is GuestMenu -> openAddRelatedExpense(group)
                        is GuestList -> openListForm(group)
                        is GuestTable -> openNoteDialog(group, position)
                    }
                }
                positionListener = { groupId ->
                    openManageGuestDialog(groupId = groupId)
                }
            }
        }
        viewBinding?.refreshLayout?.apply {
            setColorSchemeColors(context.getColorCompat(R.color.guest_list_refresh_indicator))

            setOnRefreshListener {
                eventDetailViewModel.getDetail(false)
            }
        }
    }

    /**
     * Observing with viewLifecycleOwner removes the observer with the view, so each onViewCreated
     * adds exactly one. Every emission first hides the error view. Loading shows the loader and
     * stops the swipe spinner. Content that is not an EventDetailState becomes null and
     * renderState ignores it. An error hides the loader, stops the spinner and calls renderError.
     */
    private fun observeViewModel() {
        eventDetailViewModel.viewState.observe(viewLifecycleOwner, Observer {
            viewBinding?.errorView?.hide()
            when (it) {
                is ViewState.Loading -> {
                    viewBinding?.loadingView?.visible()
                    viewBinding?.refreshLayout?.isRefreshing = false
                }

                is ViewState.Content<*> -> {
                    renderState(it.value as? EventDetailState)
                }

                is ViewState.Error<*> -> {
                    viewBinding?.loadingView?.gone()
                    viewBinding?.refreshLayout?.isRefreshing = false
                    renderError(it.error)
                }

                else -> {}
            }
        })
    }

    /**
     * Error styling with no icon and a short duration, using the same offset and callback as the
     * success snackbars.
     */
    private fun showSnackbar(message: Int) {
        activity?.createCustomSnackbar(
            message = getString(message),
            backgroundColor = R.color.guest_list_snackbar_background,
            messageColor = R.color.guest_list_snackbar_error_text,
            snackCallback = snackbarCallback,
            duration = Snackbar.LENGTH_SHORT
        )?.showInCustomPosition(getSnackbarOffset())
    }
}
