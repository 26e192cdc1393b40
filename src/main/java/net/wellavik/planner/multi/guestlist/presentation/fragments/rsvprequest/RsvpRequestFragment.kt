/*
 * Shows a dialog where the user picks guests from a searchable list, sees each picked guest as a
 * removable chip, and then opens a message sheet for the picked guest ids. onViewCreated binds the
 * layout, configures the toolbar, search, list and buttons, starts observing the view model's
 * state and only then asks it to load. The selection lives on the RSVPGuest objects: the adapter,
 * the chips and the submit action all read or change isSelected and then refresh each other
 * through onGuestSelectionChanged. The option and guest limit travel in the arguments, while the
 * two callbacks are plain fields.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest

import android.os.Bundle
import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.GuestListIds
import net.wellavik.planner.multi.guestlist.GuestlistDrawables
import net.wellavik.planner.multi.guestlist.GuestlistPrimaryIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestManagementBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.adapter.RsvpGuestAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.model.RsvpRequestState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.RequestRsvpMessageDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailEntryView
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailViewModel
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import net.wellavik.planner.ui.views.basicinputform.BasicInputFormSheet
import net.wellavik.planner.ui.views.basicinputform.FormState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Layout text, menu and titles switch on messageOption: REQUEST_RSVP gets its own set and every
 * other option shares the alternate set.
 */
class RsvpRequestFragment : DialogFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through ?. so callbacks
     * that arrive without a view do nothing.
     */
    var binding: GuestManagementBinding? = null
    private var adapter: RsvpGuestAdapter? = null
    /**
     * Read from the arguments on each access; a missing or non-MessageOptions value falls back to
     * REQUEST_RSVP.
     */
    val messageOption: MessageOptions get() = arguments?.getSerializable(MESSAGE_OPTION) as? MessageOptions ?: MessageOptions.REQUEST_RSVP
    // Plain fields; the host sets them again on a dialog the system recreated.
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Null when newInstance got no limit or the arguments are missing.
     */
    val guestLimit: Int? get() = arguments?.getSerializable(GUEST_LIMIT) as? Int

    /**
     * guestLimit is read only when the view model is first created, from the arguments newInstance
     * sets, so a dialog the system recreates still has it.
     */
    val viewModel: RsvpRequestViewContract by viewModel<RsvpRequestViewModel> { parametersOf(guestLimit) }

    /**
     * Passed to the email form sheet that opens when a guest's email is added from the list.
     */
    val emailViewModel: EmailEntryView by viewModel<EmailViewModel>()

    /**
     * setStyle has to run before the dialog is created, so it sits in onCreate rather than in the
     * view callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            StyleRes.dialogStyle
        )
    }

    /**
     * The view is inflated without attaching to the container; the binding is made from it later
     * in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            LayoutRes.guestManagement,
            container, false
        )
    }

    /**
     * The binding is dropped before the super call, so nothing reaches the old views once they are
     * gone.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestManagementBinding.bind(view)
        // A message dialog the system recreated comes back without its callback; it gets it again.
        (childFragmentManager.findFragmentByTag(RequestRsvpMessageDialogFragment::class.java.simpleName) as? RequestRsvpMessageDialogFragment)
            ?.onCompleteCallback = { dismiss(); onDismiss?.invoke() }
        // Setup comes before load so the adapter and observer exist when the first state arrives.
        setupViews()
        observeViewState()
        viewModel.load()
    }

    private fun setupViews() {
        binding?.toolbar?.run {
            val menuId = when (messageOption) {
                MessageOptions.REQUEST_RSVP -> GuestlistPrimaryIds.requestRsvpMenu
                else -> GuestlistPrimaryIds.alternateMessageMenu
            }
            inflateMenu(menuId)
        }
        // The menu is inflated first so setSubmitEnabled below can find item 0 and start it
        // disabled.
        setupToolbarNavigation()
        setSubmitEnabled()
        setupSearch()
        setupRecycler()
        setupSendButton()
        binding?.toolbar?.run {
            val titleId = when (messageOption) {
                MessageOptions.REQUEST_RSVP -> GuestlistResourceIds.requestRsvpTitle
                else -> GuestlistResourceIds.alternateMessageTitle
            }
            title = getString(titleId)
        }
        binding?.emptyText?.run {
            val textId = when (messageOption) {
                MessageOptions.REQUEST_RSVP -> getString(GuestlistResourceIds.requestRsvpNoSelectionText)
                else -> getString(GuestlistResourceIds.alternateMessageNoSelectionText)
            }
            text = textId
        }
        binding?.connectionError?.attachRetryListener(viewModel, this)
        // The list stays hidden until the first state; the observer shows it again on every state.
        binding?.recyclerView?.hide()
    }

    private fun setupToolbarNavigation() {
        binding?.toolbar?.run {
            setNavigationIcon(GuestlistDrawables.navigationIcon)
            setNavigationOnClickListener { dismiss() }
        }
    }

    /**
     * Each call also sets the menu click listener again, replacing the one before; the default of
     * false keeps submit disabled until a guest is picked.
     */
    private fun setSubmitEnabled(value: Boolean = false) {
        // The submit action is the first item of the inflated menu
        binding?.toolbar?.menu?.getItem(0)?.isEnabled = value
        binding?.toolbar?.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                GuestListIds.actionSendRequest -> {
                    // Ids are taken from selectedGuests at the moment of the tap, not from when
                    // the menu was set up.
                    val guestIds = viewModel.selectedGuests.map { it.id }
                    showMessageSheet(guestIds)
                    true
                }
                else -> false
            }
        }
    }

    private fun setupRecycler() {
        // The adapter gets the filteredContacts list once; updateContent only calls
        // notifyDataSetChanged, so new results show only if that same list object is changed in
        // place.
        adapter = RsvpGuestAdapter(
            items = viewModel.filteredContacts,
            onContactSelected = ::onGuestSelectionChanged,
            onAddEmail = { guest -> showEmailForm(guest) }
        )
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@RsvpRequestFragment.adapter
            hideKeyboardOnScroll(binding?.searchInput)
        }
    }

    private fun setupSearch() {
        binding?.searchInput?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editText: Editable?) {}
                override fun beforeTextChanged(inputText: CharSequence?, start: Int, count: Int, after: Int) {}
                // Every text change sends the whole current text to search; a null text sends
                // nothing.
                override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
                    inputText?.let { viewModel.search(inputText.toString()) }
                }
            }
        )
    }

    private fun setupSendButton() {
        binding?.includedFilters?.subtitleText?.setText(
            when (messageOption) {
                MessageOptions.REQUEST_RSVP -> getString(GuestlistResourceIds.requestRsvpEmptyText)
                else -> getString(GuestlistResourceIds.alternateMessageEmptyText)
            }
        )
        // The dialog is dismissed before onConfirm runs. This button sits in includedFilters,
        // which updateContent shows only when the contact list is empty.
        binding?.includedFilters?.actionButton?.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    private fun observeViewState() {
        viewModel.state.observe(
            this,
            object : Observer<ViewState<*>> {
                override fun onChanged(viewState: ViewState<*>) {
                    // Each state sets the loader to match Loading, shows the list and hides the
                    // error view; the Error branch then hides the list again in showError.
                    binding?.loadingView?.setVisible(viewState is ViewState.Loading)
                    binding?.recyclerView?.show()
                    binding?.connectionError?.hide()
                    when (viewState) {
                        is ViewState.Content<*> -> (viewState.value as? RsvpRequestState)?.let { renderState(it) }
                        is ViewState.Error<*> -> showError(viewState.error)
                        else -> Unit // ignore
                    }
                }
            }
        )
    }

    /**
     * Only the Empty state changes the screen; every other RsvpRequestState is ignored.
     */
    fun renderState(state: RsvpRequestState) {
        when (state) {
            is RsvpRequestState.Empty -> updateContent(state)
            else -> Unit // ignore
        }
    }

    private fun updateContent(state: RsvpRequestState.Empty) {
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
        // With no contacts the filters block is shown and every toolbar item is hidden; with one
        // or more contacts it is the other way round.
        binding?.includedFilters?.root?.setVisible(viewModel.contacts.isEmpty())
        binding?.toolbar?.menu?.forEach { it.isVisible = viewModel.contacts.isNotEmpty() }
    }


    private fun showError(throwable: Throwable) {
        binding?.recyclerView?.hide()
        // Only ErrorResponse.NoInternet counts as offline, so showMessage gets true for that error
        // and false for any other.
        val online = throwable !is ErrorResponse.NoInternet
        val suffix = "ImportContactsDialogFragment"
        val trackingName = TrackingDebugFormatter().format(online, suffix, null)
        binding?.connectionError?.showMessage(!online, trackingName)
    }

    /**
     * Called by the adapter when a row is toggled and by a chip's close icon; submit is enabled
     * once at least one guest is selected.
     */
    private fun onGuestSelectionChanged() {
        setSubmitEnabled(viewModel.selectedGuests.isNotEmpty())
        renderGuestChips(viewModel.selectedGuests)
    }

    private fun renderGuestChips(guests: List<RSVPGuest>) {
        binding?.chipScroller?.setVisible(guests.isNotEmpty())
        binding?.emptyText?.setVisible(guests.isEmpty())
        binding?.chipGroup?.run {
            // The chips are rebuilt from scratch on each call, one per selected guest in list
            // order.
            removeAllViews()
            guests.forEach { guest ->
                val chip = layoutInflater.inflate(
                    LayoutRes.guestChip,
                    this, false
                ) as Chip

                chip.text = guest.name
                chip.isClickable = false
                chip.isCloseIconVisible = true
                addView(chip)
                // Closing a chip clears the guest's selection, rebuilds the chips and submit
                // state, then refreshes that guest's row at its index in the adapter's list.
                chip.setOnCloseIconClickListener {
                    guest.isSelected = false
                    onGuestSelectionChanged()
                    adapter?.run {
                        notifyItemChanged(items.indexOf(guest))
                    }
                }
            }
        }
    }

    private fun showEmailForm(guest: RSVPGuest) {
        val entity = guest.toEmailFormEntity()
        val entityViewModel = emailViewModel
        val trackingName = { isError: Boolean ->
            TrackingDebugFormatter().format(!isError, "EmailFormBottomSheetDialog", null)
        }
        // Only an EntityUpdated result carries an email; any other form state sets the guest's
        // email to an empty string before the row is refreshed.
        val onResult: (FormState) -> Unit = { formState ->
            val updatedEmail = (formState as? FormState.EntityUpdated)?.entityName.orEmpty()
            guest.email = updatedEmail
            adapter?.run { notifyItemChanged(items.indexOf(guest)) }
        }

        // Passed as the sheet's onDismiss, so closing the form opens the dialog from
        // showRemoveGuestDialog.
        val onRemove = {
            showRemoveGuestDialog(guest)
        }

        BasicInputFormSheet.create(
            selectedEntity = entity,
            viewModel = entityViewModel,
            errorMessageProvider = trackingName,
            onResult = onResult,
            onDismiss = onRemove,
            titleText = guest.fullName(),
            hintText = getString(GuestlistResourceIds.guestListEmailFormHint),
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            removeVisible = false,
        ).show(
            childFragmentManager,
            BasicInputFormSheet::class.java.name
        )
    }

    /**
     * Does nothing without a context. The positive button just closes the dialog; the negative one
     * closes it and opens the email form again for the same guest.
     */
    private fun showRemoveGuestDialog(guest: RSVPGuest) {
        context?.let { ctx ->
            ctx.buildAlertDialog(
                titleResId = GuestlistResourceIds.emailDialogTitle,
                messageResId = GuestlistResourceIds.emailDialogMessage,
                positiveButton = AlertDialogButton(
                    GuestlistResourceIds.emailDialogDismissText,
                    DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
                ),
                negativeButton = AlertDialogButton(
                    GuestlistResourceIds.emailDialogEditText,
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // Reopening the form means dismissing it again leads back here, so the
                        // user can go round between the two.
                        showEmailForm(guest)
                    }
                ),
            )?.show()
        }
    }

    /**
     * The completion callback dismisses this dialog and then calls onDismiss; the tag is the one
     * onViewCreated looks up to give a recreated sheet this callback again.
     */
    private fun showMessageSheet(guestIds: List<Int>) {
        RequestRsvpMessageDialogFragment.newInstance(guestIds) {
            dismiss()
            onDismiss?.invoke()
        }.show(
            childFragmentManager,
            RequestRsvpMessageDialogFragment::class.java.simpleName
        )
    }


    companion object {
        private const val MESSAGE_OPTION = "messageOption"
        private const val GUEST_LIMIT = "guestLimit"

        /**
         * This is the intended way to build the fragment. The option and guest limit go in the
         * arguments, so the system keeps them when it recreates the dialog; the callbacks are
         * plain fields, which the host has to set again then.
         */
        fun newInstance(
            messageOption: MessageOptions,
            guestLimit: Int? = null,
            onConfirm: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
        ): RsvpRequestFragment {
            // The option and limit go into a fresh Bundle, while the callbacks are only set on
            // this instance.
            return RsvpRequestFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MESSAGE_OPTION, messageOption)
                    // A null limit is stored as null, so guestLimit reads back null and the view
                    // model is created with a null parameter.
                    putSerializable(GUEST_LIMIT, guestLimit)
                }
                this.onConfirm = onConfirm
                this.onDismiss = onDismiss
            }
        }
    }
}
