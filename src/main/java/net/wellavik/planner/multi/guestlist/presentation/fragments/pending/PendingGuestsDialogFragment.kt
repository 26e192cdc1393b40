/*
 * Shows a bottom sheet of pending guests where each guest can be confirmed or rejected, or all
 * shown guests confirmed at once. The view model is built lazily through Koin with the refresh
 * callback, and its view state LiveData drives the screen: list states fill the adapter, count
 * states remove one row, and the idle state ends the flow. Row clicks and the confirm button
 * forward guest ids to the view model. Errors appear either as a snackbar or in the full error
 * view.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestListScreenBinding2
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.adapter.PendingGuestAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsFailure
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsState
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel.PendingGuestListViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel.PendingGuestsView
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class PendingGuestsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Bound in onViewCreated and cleared in onDestroyView, so every access uses safe calls and
     * does nothing while no view exists.
     */
    private var binding: GuestListScreenBinding2? = null
    private var onConfirmAllSuccess: (() -> Unit)? = null
    private var onRefreshGuestListCallback: (() -> Unit)? = null
    /**
     * Lazy, so the view model is first resolved in onViewCreated and receives whatever the
     * callback field holds at that moment, which may be null.
     */
    private val viewModel: PendingGuestsView by lazy {
        getViewModel<PendingGuestListViewModel> {
            parametersOf(onRefreshGuestListCallback)
        }
    }

    companion object {
        /**
         * The only place the two callbacks are assigned.
         */
        fun newInstance(
            onConfirmAllSuccess: () -> Unit,
            onRefreshGuestListCallback: () -> Unit
        ): PendingGuestsDialogFragment = PendingGuestsDialogFragment().apply {
            this.onConfirmAllSuccess = onConfirmAllSuccess
            this.onRefreshGuestListCallback = onRefreshGuestListCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Only inflates the layout; the binding is attached to it in onViewCreated.
        return inflater.inflate(LayoutRes.pendingGuestsLayout, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListScreenBinding2.bind(view)
        setupViews(view = view)
        observeViewState()
        // Runs after the observer is registered, so the loading state reaches the loading view.
        viewModel.showLoading()
    }

    private fun setupViews(view: View) {
        setupDismissAction()
        setupConfirmButton()
        setupRecyclerView()
        // The sheet cannot be hidden by the user, and either collapsing or hiding it dismisses the
        // dialog.
        this.prepareBottomSheet(
            view,
            isHideable = false,
            skipCollapsed = false,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )

        // The view model itself handles retries, tied to this fragment's lifecycle.
        binding?.errorView?.attachRetryListener(
            listener = viewModel,
            lifecycleOwner = this@PendingGuestsDialogFragment
        )
        // Kept hidden until the first state arrives, since every state emission makes it visible
        // again.
        binding?.contentLayout?.gone()
    }

    private fun observeViewState() {
        // Each emission first resets the screen: the loading view shows only for Loading, the
        // content is shown and the error view hidden; handleError may then hide the content again.
        viewModel.getViewState().observe(this) { viewState ->
            binding?.loadingView?.visibleIf(viewState is ViewState.Loading)
            binding?.contentLayout?.visible()
            binding?.errorView?.hide()

            // Content whose value is not a PendingGuestsState is ignored.
            when (viewState) {
                is ViewState.Content<*> -> (viewState.value as? PendingGuestsState)?.let { event ->
                    renderViewModelEvent(event)
                }

                is ViewState.Error<*> -> handleError(viewState.error)
                else -> {
                    // Loading is already reflected by the loading view above
                }
            }
        }
    }

    /**
     * As an expression this when must be exhaustive, so a new PendingGuestsState subtype will not
     * compile until it gets a branch here.
     */
    private fun renderViewModelEvent(event: PendingGuestsState) = when (event) {
        is PendingGuestsState.PendingListState -> updateGuestsList(event)
        is PendingGuestsState.PendingCountState -> handleGuestsUpdated(event)
        is PendingGuestsState.IdleState -> handleConfirmAll(event)
    }

    private fun setupDismissAction() {
        binding?.emptyText?.apply {
            setSafeOnClickListener { dismiss() }
        }
    }

    private fun setupConfirmButton() {
        binding?.button?.apply {
            // Sends the ids of every row currently in the adapter, which is an empty list if no
            // rows remain.
            setSafeOnClickListener {
                (binding?.recyclerView?.adapter as? PendingGuestAdapter)?.let { adapter ->
                    viewModel.showGuestIds(adapter.pendingGuests.map { it.id })
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Starts empty; rows arrive through updateGuestsList.
            adapter = PendingGuestAdapter(
                items = mutableListOf(),
                onConfirmClicked = { guestId -> viewModel.onGuestConfirmed(guestId) },
                onRejectClicked = { guestId -> viewModel.onGuestRejected(guestId) }
            )
        }
    }

    /**
     * Replaces the whole list rather than merging it with the current rows.
     */
    private fun updateGuestsList(event: PendingGuestsState.PendingListState) {
        (binding?.recyclerView?.adapter as? PendingGuestAdapter)?.replaceGuests(event.pendingList)
    }

    private fun handleGuestsUpdated(event: PendingGuestsState.PendingCountState) {
        val adapter = (binding?.recyclerView?.adapter as? PendingGuestAdapter)
        // The value in event.count is passed as the guest id to remove.
        adapter?.removeGuestById(event.count)
        // Compared with true because the adapter may be null, in which case the sheet stays open;
        // removing the only remaining row leaves zero rows and closes it.
        if (adapter?.pendingGuests?.isEmpty() == true) {
            dismiss()
        }
    }

    /**
     * The refresh callback runs before dismissing, and the success callback runs afterwards.
     */
    private fun handleConfirmAll(event: PendingGuestsState.IdleState) {
        onRefreshGuestListCallback?.invoke()
        dismiss()
        onConfirmAllSuccess?.invoke()
    }

    /**
     * An ExceptionFailure keeps the list visible and only shows a snackbar; any other error hides
     * the content and fills the error view.
     */
    private fun handleError(throwable: Throwable) = when (throwable) {
        is PendingGuestsFailure.ExceptionFailure -> {
            showSnackbar(GuestlistResourceIds.pendingGuestsErrorTitle)
        }
        else -> {
            binding?.contentLayout?.gone()
            // The negated flag goes to the formatter, so a NoInternet error produces format(false,
            // ...).
            val isNetworkError = (throwable is ErrorResponse.NoInternet)
            val message =
                TrackingDebugFormatter().format(
                    isNetworkError.not(),
                    "PendingGuestsDialogFragment",
                    null
                )
            binding?.errorView?.showMessage(isNetworkError, message)
        }
    }

    private fun showSnackbar(titleResId: Int) {
        // Shows nothing once the view is gone, or if showCustomSnackbar returns null.
        binding?.root?.let {
            it.showCustomSnackbar(
                message = getString(titleResId),
                backgroundRes = GuestListColorIds.snackbarBackground,
                textColorRes = GuestListColorIds.snackbarText,
                duration = Snackbar.LENGTH_SHORT
            )?.show()
        }
    }
}
