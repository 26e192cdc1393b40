/*
 * A full-screen dialog that shows guests grouped in lists, lets the user select some of them, and
 * then moves them, changes their status, deletes them or removes them from the list. newInstance
 * puts the preselected id and the two permission flags in the arguments and hands over the groups
 * directly. onViewCreated gives those groups to the view model, builds the toolbar, list and
 * pop-up menu, starts observing, and only then asks the view model to publish. Selection changes
 * go to the view model, and every menu action reads the current selection back from it. The states
 * the view model emits either refill the list, or fire the host callbacks and close the dialog, or
 * show a retry dialog.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import net.wellavik.libraries.android.extensions.switchIn
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model.SelectorError
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model.SelectorState
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel.GuestSelectorContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel.GuestSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs.StatusDialogFragment
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.views.popupmenu.model.PopUpMenuItem
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class GuestSelectorFragment : DialogFragment() {

    /**
     * These keys are shared by newInstance, which writes them, and the getters below, which read
     * them back from the arguments.
     */
    companion object Factory {
        private const val PRESELECTED_ID = "preselectedId"
        private const val CAN_MOVE = "canMove"
        private const val CAN_CHANGE_STATUS = "canChangeStatus"

        fun newInstance(
            bridgeList: List<GuestListGroupItem>,
            preselectedId: Int? = null,
            canMoveGuests: Boolean = true,
            canChStatus: Boolean = false
        ): GuestSelectorFragment = GuestSelectorFragment().apply {
            arguments = Bundle().apply {
                // The id is stored only when it is non-null, so a missing key means no
                // preselection. For example, a null id leaves the key absent and the getter
                // returns null rather than 0.
                preselectedId?.let { putInt(PRESELECTED_ID, it) }
                putBoolean(CAN_MOVE, canMoveGuests)
                putBoolean(CAN_CHANGE_STATUS, canChStatus)
            }
            this.bridgeList = bridgeList
        }
    }

    /**
     * The host sets these after creating the fragment. They are plain fields and are not saved in
     * a Bundle, so a recreated fragment starts with all of them null, and every call goes through
     * ?.invoke, which does nothing when the field is null.
     */
    var onSelectCallback: ((List<Guest>) -> Unit)? = null
    var onMoveCallback: ((List<Guest>) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var onCompletedCallback: (() -> Unit)? = null

    /**
     * The containsKey check is needed because Bundle.getInt returns 0 for a missing key, which
     * would look like a real id.
     */
    private val preselectedId: Int?
        get() = arguments?.takeIf { it.containsKey(PRESELECTED_ID) }?.getInt(PRESELECTED_ID)
    /**
     * Set only through newInstance and not saved in a Bundle, so it is null in a fragment the
     * system recreated; the view model, which outlives a rotation, still holds the groups then.
     */
    private var bridgeList: List<GuestListGroupItem>? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView. Every use goes through ?., so view work
     * requested outside that window is skipped.
     */
    private var binding: GuestListBinding? = null

    /**
     * Both flags fall back to false when there are no arguments, although newInstance always
     * writes them.
     */
    private val canMove get() = arguments?.getBoolean(CAN_MOVE) ?: false
    private val canChangeStatus get() = arguments?.getBoolean(CAN_CHANGE_STATUS) ?: false

    /**
     * Created on first access, which is in onViewCreated, with preselectedId read from the
     * arguments newInstance sets.
     */
    private val viewModel: GuestSelectorContract by lazy {
        getViewModel<GuestSelectorViewModel> {
            parametersOf(preselectedId)
        }
    }

    /**
     * Resolved from Koin once per fragment with the single parameter false. showBridges reuses
     * this same instance to look up scroll positions.
     */
    private val adapter: GuestListAdapter by lazy {
        getKoin().get<GuestListAdapter> {
            parametersOf(false)
        }
    }

// Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it goes in onCreate and not in a
        // later callback.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_guest_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListBinding.bind(view)

        // The view model needs the groups before anything observes it; publishGroups comes last so
        // the first emitted state reaches the observer registered in observeViewState. A recreated
        // fragment has none to give and publishes the groups the view model kept.
        bridgeList?.let { viewModel.setGroups(it) }

        setupViews()
        observeViewState()

        viewModel.publishGroups()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep views that are being destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every kind of dismissal, including the dismiss() calls made after the other
        // callbacks. Hosts therefore get onDismissCallback last, after onSelectCallback or
        // onCompletedCallback.
        onDismissCallback?.invoke()
    }

// Setup

    private fun setupViews() {
        binding?.toolbar?.run { setupToolbar(this) }
        setupRecyclerView()
        setupPopupMenu()
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_close)
            // Closing here delivers no selection, but onDismiss still fires onDismissCallback.
            setNavigationOnClickListener { dismiss() }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            adapter = this@GuestSelectorFragment.adapter.apply {
                // After each toggle the view model is asked for the remaining selection, and the
                // dialog closes once it is empty. For example, with one preselected guest,
                // unchecking that guest empties the selection and dismisses the selector.
                guestSelectedListener = { guest, isSelected ->
                    if (isSelected) {
                        viewModel.selectGuest(guest)
                    } else if (!isSelected) {
                        viewModel.deselectGuest(guest)
                    }

                    if (viewModel.getSelectedGuests().isEmpty()) dismiss()
                }
                interactive = false
                selectionEnabled = true
            }
        }
    }

    private fun setupPopupMenu() {
        binding?.popUpMenu?.run {
            // The items are built once, during setup, from the argument flags, in the order move,
            // status, remove. Remove is always added. Each action does nothing while the selection
            // is empty.
            val items = ArrayList<PopUpMenuItem>().apply {
                if (canMove) {
                    add(
                        PopUpMenuItem(
                            R.drawable.ic_move,
                            getString(R.string.guest_list_move)
                        ) {
                            val selectedGuests = viewModel.getSelectedGuests()
                            if (selectedGuests.isNotEmpty()) {
                                // Move hands the selection to onSelectCallback and closes the
                                // dialog. onMoveCallback is fired only when the view model reports
                                // a DeletedGuests state.
                                deliverSelectedGuests(selectedGuests)
                            }
                        }
                    )
                }
                if (canChangeStatus) {
                    add(
                        PopUpMenuItem(
                            R.drawable.ic_status,
                            getString(R.string.guest_list_status)
                        ) {
                            if (viewModel.getSelectedGuests().isNotEmpty()) showStatusDialog()
                        }
                    )
                }

                add(
                    PopUpMenuItem(
                        R.drawable.ic_remove,
                        getString(R.string.guest_list_remove)
                    ) {
                        if (viewModel.getSelectedGuests().isNotEmpty()) showRemoveDialog()
                    }
                )
            }

            setItems(items)
        }
    }

// GuestSelectorContract Callback

    private fun observeViewState() {
        // The loading view is shown only while the state is Loading. Any other state hides it
        // before that state is handled.
        viewModel.getState().observe(this) { viewState ->
            binding?.loadingView?.switchIn(viewState == ViewState.Loading)

            when (viewState) {
                is ViewState.Loading -> {
                }
                is ViewState.Content<*> -> {
                    // The payload is not typed here. handleAction acts only on the SelectorState
                    // cases it knows and ignores any other value.
                    handleAction(viewState.value)
                }
                is ViewState.Error<*> -> {
                    handleError(viewState.error)
                }
                else -> {}
            }
        }
    }

    private fun handleAction(action: Any?) {
        // Groups refreshes the list and keeps the dialog open. DeletedGuests passes the deleted
        // guests to onMoveCallback, then signals completion and closes. Initial signals completion
        // and closes without passing any list.
        when (action) {
            is SelectorState.Groups -> {
                showBridges(action.groupList)
            }
            is SelectorState.DeletedGuests -> {
                onMoveCallback?.invoke(action.deletedGuestList)
                onCompletedCallback?.invoke()
                dismiss()
            }
            is SelectorState.Initial -> {
                onCompletedCallback?.invoke()
                dismiss()
            }
        }
    }

    private fun deliverSelectedGuests(guests: List<Guest>) {
        onSelectCallback?.invoke(guests)
        dismiss()
    }

    private fun showBridges(groups: List<GuestListGroupItem>) {
        adapter.setItems(groups, false)

        binding?.run {
            recyclerView.run {

                // Scroll to the first selected guest, if any
                val preSelected = groups.mapNotNull { it.subItems }
                    .flatten()
                    .firstOrNull { item ->
                        item is GuestBridge && item.guest?.isSelected == true
                    }
                val position = this@GuestSelectorFragment.adapter.getGlobalPositionOf(preSelected)

                scrollToPosition(position)
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        // Only these two error types open a dialog. Any other throwable is ignored and the
        // selector stays as it is.
        when (throwable) {
            is SelectorError.GuestListNotDeleted -> showErrorDialog(throwable)
            is SelectorError.GuestListStatusNotChanged -> showErrorDialog(throwable)
        }
    }

    /**
     * Cancel closes only the alert, so the selector stays open. Retry repeats the failed call:
     * GuestListNotDeleted calls removeSelectedGuests, and GuestListStatusNotChanged calls
     * changeStatus with the status kept in the error.
     */
    private fun showErrorDialog(error: Throwable) {
        context?.run {
            buildAlertDialog(
                R.string.guest_list_error_title,
                positiveButton = AlertDialogButton(
                    R.string.guest_list_cancel,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                ),
                neutralButton = AlertDialogButton(
                    R.string.guest_list_retry,
                    DialogInterface.OnClickListener { dialog, _ ->
                        when (error) {
                            is SelectorError.GuestListNotDeleted -> viewModel.removeSelectedGuests()
                            is SelectorError.GuestListStatusNotChanged -> viewModel.changeStatus(
                                error.newStatus
                            )
                        }
                        dialog.dismiss()
                    }
                )
            )?.show()
        }
    }

    private fun showRemoveDialog() {
        context?.run {
            buildAlertDialog(R.string.guest_list_remove_dialog_title,
                positiveButton = AlertDialogButton(
                    R.string.guest_list_delete,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // The dialog is closed first. The outcome of the delete then comes back
                        // through the observed state, either as DeletedGuests or as an error.
                        viewModel.deleteSelectedGuests()
                    }
                ),
                negativeButton = AlertDialogButton(
                    R.string.guest_list_cancel,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            )?.apply {
                // When the view model has a guest list id, this button takes the positive slot and
                // calls removeSelectedGuests. Outright deletion is therefore offered only when
                // there is no list id.
                viewModel.getGuestListId()?.let { _ ->
                    setPositiveButton(
                        R.string.guest_list_remove_from_list,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            viewModel.removeSelectedGuests()
                        }
                    )
                }
            }?.show()
        }
    }

    private fun showStatusDialog() {
        // The status picker is shown in childFragmentManager. Only ATTENDING, PENDING and DECLINED
        // are passed on as their value; any other status is ignored.
        StatusDialogFragment.newInstance { status ->
            when (status) {
                Guest.Status.ATTENDING -> {
                    viewModel.changeStatus(Guest.Status.ATTENDING.value)
                }
                Guest.Status.PENDING -> {
                    viewModel.changeStatus(Guest.Status.PENDING.value)
                }
                Guest.Status.DECLINED -> {
                    viewModel.changeStatus(Guest.Status.DECLINED.value)
                }
                else -> {}
            }
        }.show(
            childFragmentManager,
            StatusDialogFragment::class.java.simpleName
        )
    }
}
