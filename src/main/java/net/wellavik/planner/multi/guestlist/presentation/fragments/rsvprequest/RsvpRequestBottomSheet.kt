/*
 * Shows a bottom sheet in which the user picks guests for an RSVP request or a message, with a
 * search field, a chip row of selected guests and a form for entering a guest's email.
 * onViewCreated binds the layout, wires the views, starts observing the RSVP view model's state
 * and only then calls load, so the first state is not missed. Search text goes to the view model.
 * Selection changes, made in the adapter or through a chip's close icon, rebuild the chips and
 * switch the confirm action on or off. Confirming dismisses the sheet and passes the selected
 * guest ids to onSelectionConfirmed. The adapter and this sheet share the view model's
 * filteredContacts and selectedGuests and change RSVPGuest objects (isSelected, email) in place,
 * then refresh the affected rows.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import net.wellavik.libraries.android.extensions.activated
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestListSearchBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.adapter.RsvpGuestAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.model.RsvpRequestState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailEntryView
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailViewModel
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.textColor
import net.wellavik.planner.ui.views.basicinputform.BasicInputFormSheet
import net.wellavik.planner.ui.views.basicinputform.FormState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class RsvpRequestBottomSheet :
    BottomSheetDialogFragment() {

    /**
     * Set only between onViewCreated and onDestroyView; every view access goes through a safe
     * call, so callbacks that arrive outside that window do nothing.
     */
    private var binding: GuestListSearchBinding? = null

    /**
     * Kept so that email edits and chip removals can refresh a single row by the guest's index in
     * its items.
     */
    private var adapter: RsvpGuestAdapter? = null

    // The callbacks are plain fields; InvitationPreviewDialog sets them again on a sheet the system
    // recreated.
    internal var onRetry: (() -> Unit)? = null

    internal var onSelectionConfirmed: ((List<Int>) -> Unit)? = null

    /**
     * Falls back to REQUEST_RSVP when the argument is missing or is not a MessageOptions, so the
     * titles and empty text then use the RSVP strings.
     */
    private val messageOptions: MessageOptions
        get() = arguments?.getSerializable(MESSAGE_OPTION) as? MessageOptions ?: MessageOptions.REQUEST_RSVP

    private val guestListId: Int? get() = arguments?.getSerializable(GUEST_LIST_ID) as? Int

    /**
     * Lazy so that guestListId is read from the arguments the factory sets, also on a sheet the
     * system recreates, when the view model is first requested with it as a parameter.
     */
    private val rsvpViewModel: RsvpRequestViewContract by lazy {
        getViewModel(clazz = RsvpRequestViewModel::class, parameters = { parametersOf(guestListId) })
    }

    /**
     * Lazy, so the email view model is only requested when the first email form is built.
     */
    private val emailViewModel: EmailEntryView by lazy {
        getViewModel(clazz = EmailViewModel::class)
    }

    companion object Factory {
        private const val MESSAGE_OPTION = "messageOption"
        private const val GUEST_LIST_ID = "guestListId"

        /**
         * The message option and list id go into the arguments bundle, so they survive the system
         * recreating the sheet. The two callbacks are only assigned as fields.
         */
        fun newInstance(
            messageOption: MessageOptions,
            guestListId: Int?,
            onRetry: (() -> Unit)?,
            onSelectionConfirmed: ((List<Int>) -> Unit)?,
        ): RsvpRequestBottomSheet {
            val rsvpRequestBottomSheet = RsvpRequestBottomSheet()
            rsvpRequestBottomSheet.arguments = Bundle().apply {
                putSerializable(MESSAGE_OPTION, messageOption)
                putSerializable(GUEST_LIST_ID, guestListId)
            }
            rsvpRequestBottomSheet.onRetry = onRetry
            rsvpRequestBottomSheet.onSelectionConfirmed = onSelectionConfirmed
            return rsvpRequestBottomSheet
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the bottom sheet style applies to
        // it.
        setStyle(STYLE_NORMAL, StyleRes.GuestListBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            LayoutRes.fragment_rsvp_request,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupViews, because each setup step reads binding and would quietly do
        // nothing while it is null.
        binding = GuestListSearchBinding.bind(view)

        setupViews(view)
        observeViewState()

        rsvpViewModel.load()
    }

    private fun setupViews(view: View) {
        bindCloseAction()
        // Called with its default of false, so the confirm action starts disabled until a guest is
        // selected.
        setSelectionActionVisible()
        bindSearchField()
        setupGuestList()
        bindButtons()
        prepareBottomSheet(
            view,
            isHideable = false,
            skipCollapsed = false,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
        binding?.hintView?.setText(
            when (messageOptions) {
                MessageOptions.REQUEST_RSVP -> GuestlistResourceIds.guest_list_rsvp_request_title
                else -> GuestlistResourceIds.guest_list_message_title
            }
        )
        binding?.countView?.setText(
            when (messageOptions) {
                MessageOptions.REQUEST_RSVP -> GuestlistResourceIds.guest_list_rsvp_request_description
                else -> GuestlistResourceIds.guest_list_message_description
            }
        )
        // The error view gets the view model and this fragment, so its retry can reach the view
        // model.
        binding?.errorView?.attachRetryListener(rsvpViewModel, this)
        binding?.recyclerView?.gone()
    }

    private fun setupGuestList() {
        // The adapter reports selection changes through onGuestSelectionChanged and email requests
        // through showEmailForm.
        adapter = RsvpGuestAdapter(
            rsvpViewModel.filteredContacts,
            onContactSelected = ::onGuestSelectionChanged,
            onAddEmail = { guest ->
                showEmailForm(guest)
            }
        )
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
            it.hideKeyboardOnScroll(binding?.searchInput)
        }
    }

    private fun bindSearchField() {
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) = Unit

            override fun beforeTextChanged(
                sequence: CharSequence?,
                i1: Int,
                i2: Int,
                i3: Int
            ) = Unit

            // Each change sends the whole current text, not just the edited range, and a null
            // sequence is ignored.
            override fun onTextChanged(sequence: CharSequence?, i1: Int, i2: Int, i3: Int) {
                sequence?.let {
                    rsvpViewModel.search(it.toString())
                }
            }

        })
    }

    /**
     * selectedGuests is read twice: once to enable or disable the confirm action and once to
     * redraw the chips.
     */
    private fun onGuestSelectionChanged() {
        setSelectionActionVisible(rsvpViewModel.selectedGuests.isNotEmpty())
        renderSelectedGuests(rsvpViewModel.selectedGuests)
    }

    private fun bindCloseAction() {
        binding?.titleView?.let {
            it.setSafeOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * The enabled branch sets a click listener and an enabled colour; the disabled branch sets the
     * disabled colour and removes the listener with null, so a disabled action cannot confirm.
     */
    private fun setSelectionActionVisible(visible: Boolean = false) {
        if (visible) {
            binding?.subtitleView?.let {
                it.textColor(GuestListColorIds.guest_list_action_enabled)
                it.setSafeOnClickListener {
                    dismiss()
                    // Runs after dismiss(); the ids come from the lazily held view model, which
                    // this fragment still references after the dismissal.
                    onSelectionConfirmed?.invoke(rsvpViewModel.selectedGuests.map { guest -> guest.id })
                }
            }
        } else {
            binding?.subtitleView?.let {
                it.textColor(GuestListColorIds.guest_list_action_disabled)
                it.setSafeOnClickListener(null)
            }
        }
    }

    private fun bindButtons() {
        binding?.searchBar?.let { searchBarBinding ->
            searchBarBinding.subtitleText.setText(when (messageOptions) {
                MessageOptions.REQUEST_RSVP -> getString(GuestlistResourceIds.guest_list_rsvp_request_empty)
                else -> getString(GuestlistResourceIds.guest_list_message_empty)
            })
            // The action button closes this sheet before calling onRetry, so whatever onRetry
            // opens is not stacked on top of it.
            searchBarBinding.actionButton.setOnClickListener {
                dismiss()
                onRetry?.invoke()
            }
        }
    }

    private fun showEmailForm(guest: RSVPGuest) {
        val entity = guest.toEmailFormEntity()
        BasicInputFormSheet.create(
            selectedEntity = entity,
            viewModel = emailViewModel,
            errorMessageProvider = EmailFormTrackingLabel::getTrackingLabel,
            onResult = { state ->
                guest.email = (state as? FormState.EntityUpdated)?.entityName ?: ""
                adapter?.run {
                    notifyItemChanged(
                        items.indexOf(guest)
                    )
                }
                Unit
            },
            onDismiss = {
                showSendEmailDialog(guest)
            },
            titleText = guest.fullName(),
            hintText = getString(GuestlistResourceIds.guest_list_email_form_hint),
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            removeVisible = false
        ).show(childFragmentManager, BasicInputFormSheet::class.java.name)
    }

    private fun showSendEmailDialog(guest: RSVPGuest) {
        // When the fragment has no context, the safe call skips building and showing the dialog.
        context?.buildAlertDialog(
            titleResId = GuestlistResourceIds.guest_list_email_dialog_title,
            messageResId = GuestlistResourceIds.guest_list_email_dialog_message,
            negativeButton = AlertDialogButton(
                GuestlistResourceIds.guest_list_email_dialog_cancel,
                { dialog, _ ->
                    dialog.dismiss()
                }
            ),
            positiveButton = AlertDialogButton(
                GuestlistResourceIds.guest_list_email_dialog_confirm,
                { dialog, _ ->
                    dialog.dismiss()
                    showEmailForm(guest)
                })
        )?.show()
    }

    private fun showContent(state: RsvpRequestState.Empty) {
        // Redraws every row after a load or search, then swaps between two views: the empty-state
        // search bar when no contacts match, or the confirm action when at least one does.
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
        binding?.searchBar?.root?.visibleIf(rsvpViewModel.filteredContacts.isEmpty())
        binding?.subtitleView?.visibleIf(rsvpViewModel.filteredContacts.isNotEmpty())
    }

    private fun observeViewState() {
        // Observes with the fragment itself as lifecycle owner, not the view's, so emissions can
        // arrive while binding is null; the safe calls absorb them.
        rsvpViewModel.state.observe(
            this,
            {
                // Each emission resets shared views first: the loader is shown only for Loading,
                // and an earlier error is hidden before the new state is handled.
                binding?.loadingView?.visibleIf(it is ViewState.Loading)
                binding?.recyclerView?.activated()
                binding?.errorView?.hide()

                when (it) {
                    is ViewState.Content<*> -> (it.value as? RsvpRequestState)?.let {
                        handleViewState(
                            it
                        )
                    }
                    is ViewState.Error<*> -> showError(it.error)
                    else -> {}
                }
            })
    }

    private fun handleViewState(state: RsvpRequestState) {
        // Only the Empty case is handled here; because the when is used as a statement, other
        // RsvpRequestState subtypes fall through without action.
        when (state) {
            is RsvpRequestState.Empty -> showContent(state)
        }
    }

    private fun showError(e: Throwable) {
        binding?.recyclerView?.gone()
        // Only a NoInternet error is shown as retryable. The formatter's first argument is the
        // opposite: false for NoInternet and true for every other error.
        val isNoInternet = e is ErrorResponse.NoInternet
        val trackingLabel = TrackingDebugFormatter().format(!isNoInternet, "ImportContactsDialogFragment", null)
        binding?.errorView?.showMessage(
            isRetryable = isNoInternet,
            trackingInfo = trackingLabel)
    }


    override fun onDestroyView() {
        // Cleared before super so that later callbacks see null instead of views that belong to a
        // destroyed layout.
        binding = null
        super.onDestroyView()
    }


    private fun renderSelectedGuests(selectedGuests: List<RSVPGuest>) {
        // The chip scroll row and the description text are mutually exclusive: chips while at
        // least one guest is selected, the description when none is.
        binding?.scrollView?.visibleIf(selectedGuests.isNotEmpty())
        binding?.countView?.visibleIf(selectedGuests.isEmpty())
        binding?.chipGroup?.let { chipGroup ->
            chipGroup.removeAllViews()
            for (guest in selectedGuests) {
                val chip = this.layoutInflater.inflate(LayoutRes.item_selected_guest_chip, chipGroup, false) as Chip
                chip.text = guest.name
                chip.isClickable = false
                chip.isCloseIconVisible = true
                chipGroup.addView(chip)
                // Deselects the guest, then calls onGuestSelectionChanged, which rebuilds the
                // chips without this one and disables the confirm action if none are left. Finally
                // it refreshes the guest's row. For example, with three guests selected, closing
                // one leaves two chips.
                chip.setOnCloseIconClickListener {
                    guest.isSelected = false
                    onGuestSelectionChanged()
                    adapter?.run {
                        notifyItemChanged(
                            items.indexOf(guest)
                        )
                    }
                }
            }
        }
    }
    private object EmailFormTrackingLabel {
        fun getTrackingLabel(isError: Boolean): String {
            // The form reports whether it shows an error, and the formatter receives the negation
            // as its first argument, matching the convention in showError.
            return TrackingDebugFormatter().format(!isError, "EmailFormBottomSheetDialog", null)
        }
    }
}
