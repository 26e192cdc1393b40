/*
 * Shows a bottom sheet where the user picks contacts and imports them into the guest list. Once
 * the view exists, the binding is attached, the views and observers are set up, and then the
 * READ_CONTACTS permission is checked. If the permission is already granted, a completion event
 * goes out on the shared event streams. Contacts JSON arriving on the jsonEvents stream is passed
 * to the view model, and its state drives the screen. A parsed state refreshes the list, an
 * imported state runs the caller's callbacks and closes the sheet, and errors show either a
 * snackbar or the error view. Each selection change updates the title and enables the import
 * action.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.GuestlistSecondaryIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestlistScreenBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ContactsErrorResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ContactsImportState
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ContactsView
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ContactsViewModel
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaAdapter
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.extensions.textColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The only lasting UI state is the nullable binding and three values assigned by the factory.
 */
internal class ImportContactsDialogFragment : BottomSheetDialogFragment() {

    companion object Factory {
        /**
         * The count and both callbacks are assigned straight to fields of the new instance, not
         * passed through the arguments bundle.
         */
        fun create(
            contactsCount: Int?,
            onContactsImportedSuccess: () -> Unit,
            onRefreshCallback: () -> Unit
        ): ImportContactsDialogFragment = ImportContactsDialogFragment().apply {
            this.contactsCount = contactsCount
            this.onContactsImportedSuccess = onContactsImportedSuccess
            this.onRefreshCallback = onRefreshCallback
        }
    }

    private val eventsService: EventStreams by inject()
    /**
     * Koin creates a ContactsViewModel, but this fragment only uses it through the ContactsView
     * type.
     */
    private val viewModel: ContactsView by viewModel<ContactsViewModel>()

    /**
     * The binding is non-null only between onViewCreated and onDestroyView. Every use goes through
     * a safe call, so callbacks that run outside that window do nothing.
     */
    private var binding: GuestlistScreenBinding? = null
    private var contactsCount: Int? = null
    private var onContactsImportedSuccess: (() -> Unit)? = null
    private var onRefreshCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.bottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is not created here; onViewCreated binds it to the view returned by this
        // method.
        return inflater.inflate(LayoutRes.importContacts, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViews and observeViewModel run, because both read it.
        binding = GuestlistScreenBinding.bind(view)
        setupViews(view)
        observeViewModel()
        // This runs last, so the state and jsonEvents observers are already registered when the
        // permission flow starts.
        requestContactsPermission()
    }

    private fun setupViews(view: View) {
        setupCloseButton()
        updateTitle()
        setActionEnabled()
        setupSearchInput()
        setupRecyclerView()
        // The sheet cannot be hidden by the user, and collapsing it or hiding it both dismiss the
        // fragment.
        prepareBottomSheet(
            view,
            isHideable = false,
            skipCollapsed = false,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
        // The view model is the retry listener, so the error view's retry is handled there, scoped
        // to this fragment's lifecycle.
        binding?.errorView?.attachRetryListener(
            listener = viewModel,
            lifecycleOwner = this
        )
        // The list stays hidden until the first state arrives; observeViewModel shows it on every
        // state after that.
        binding?.guestRecycler?.hide()
    }

    private fun setupCloseButton() {
        binding?.headerText?.setSafeOnClickListener { dismiss() }
    }

    private fun setupSearchInput() {
        binding?.searchInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    start: CharSequence?,
                    before: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    start: CharSequence?,
                    before: Int,
                    count: Int,
                    after: Int
                ) {
                    // The first parameter holds the full current text, so every edit sends the
                    // whole query to filterContacts; a null value is skipped.
                    start?.let { viewModel.filterContacts(it.toString()) }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )
    }

    private fun setupRecyclerView() {
        binding?.guestRecycler?.let {
            val layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            // The adapter wraps the view model's contact list, which the view model changes when
            // filtering or parsing. On each selection change, the callback reads the selection
            // size again, for example a size of 2 gives a two-contact title and an enabled action.
            val adapter = ContactAgendaAdapter(viewModel.getContacts()) {
                updateTitle(viewModel.getSelectedContacts().size)
                setActionEnabled(viewModel.getSelectedContacts().isNotEmpty())
            }
            it.layoutManager = layoutManager
            it.adapter = adapter
            // Scrolling the list hides the keyboard opened by the search field.
            it.hideKeyboardOnScroll(binding?.searchInput)
        }
    }

    /**
     * The subtitle text is the import button. The default of false makes setupViews start with the
     * action greyed out and without a click listener.
     */
    private fun setActionEnabled(enabled: Boolean = false) {
        binding?.subtitleText?.let {
            when (enabled) {
                false -> {
                    it.textColor(GuestListColorIds.actionDisabled)
                    it.setSafeOnClickListener(null)
                }

                true -> {
                    it.textColor(GuestListColorIds.actionEnabled)
                    // Tapping imports whatever is selected at that moment; the result comes back
                    // through the state observer.
                    it.setSafeOnClickListener {
                        viewModel.importSelected()
                    }
                }
            }
        }
    }

    /**
     * A count of 0 shows the default title. A count of 3 passes 3 both as the plural quantity and
     * as the format argument. Without a context, the default title is used.
     */
    private fun updateTitle(count: Int = 0) {
        val binding = binding ?: return

        if (count != 0) {
            binding.tvBottomSheetTitle.text = context?.resources
                ?.getQuantityString(GuestlistSecondaryIds.selectedContactsTitle, count, count)
                ?: getString(GuestlistResourceIds.importContactsTitle)
        } else {
            binding.tvBottomSheetTitle.text = getString(GuestlistResourceIds.importContactsTitle)
        }

        // The click listener is set again on every call, and it scrolls the list back to the top.
        binding.tvBottomSheetTitle.setSafeOnClickListener {
            binding.guestRecycler.scrollToPosition(0)
        }
    }

    private fun requestContactsPermission() {
        activity?.let {
            // The check and the request both go through the host activity; the fragment does
            // nothing if it is not attached.
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The activity receives the result for request code 0; nothing in this fragment
                // reacts to the grant.
                ActivityCompat.requestPermissions(
                    /* activity = */ it,
                    /* permissions = */ arrayOf(Manifest.permission.READ_CONTACTS),
                    /* requestCode = */ 0
                )
            } else {
                // This branch only runs when the permission is already granted; it posts true,
                // wrapped in a consumable event.
                eventsService.completionEvents.postValue(
                    /* t = */ ConsumableEvent(
                        value = true
                    )
                )
            }
        }
    }

    private fun observeViewModel() {
        // For every state, the loading view is visible only during Loading, and the list is shown
        // and the error view hidden before branching. The generic error branch then hides the list
        // again.
        viewModel.getState().observe(this) { state ->
            binding?.loadingView?.setVisible(state is ViewState.Loading)
            binding?.guestRecycler?.show()
            binding?.errorView?.hide()

            when (state) {
                is ViewState.Content<*> -> {
                    (state.value as? ContactsImportState)?.let {
                        handleState(it)
                    }
                }

                is ViewState.Error<*> -> handleError(state.error)
                else -> Unit
            }
        }
        // Each event is consumed once. A null or zero-length JSON value closes the sheet;
        // otherwise its string form goes to importFromJson.
        eventsService.jsonEvents.observe(this) { event ->
            event?.consume { contacts ->
                if (contacts != null && contacts.length() != 0) {
                    viewModel.importFromJson(contacts.toString())
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun handleState(state: ContactsImportState) {
        when (state) {
            is ContactsImportState.ParsedState -> notifyContactsChanged(state)
            is ContactsImportState.ImportedState -> onImportFinished(state)
        }
    }

    private fun handleError(e: Throwable) {
        when (e) {
            is ContactsErrorResponse.ThrowableContactsError -> {
                showSnackbar(GuestlistResourceIds.contactsImportError)
            }

            else -> {
                binding?.guestRecycler?.hide()
                // Only a NoInternet error switches the error view into its no-internet mode. The
                // formatter receives the opposite flag together with this class's name.
                val isNoInternet = e is ErrorResponse.NoInternet
                val error = TrackingDebugFormatter().format(
                    !isNoInternet,
                    "ImportContactsDialogFragment",
                    null
                )
                binding?.errorView?.showMessage(isNoInternet, error)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun notifyContactsChanged(state: ContactsImportState.ParsedState) {
        // The whole list is redrawn, because the adapter reads the view model's updated data
        // directly.
        binding?.guestRecycler?.adapter?.notifyDataSetChanged()
    }

    private fun onImportFinished(state: ContactsImportState.ImportedState) {
        // The refresh callback runs before dismissal, and the success callback runs after
        // dismiss() is called.
        onRefreshCallback?.invoke()
        dismiss()
        onContactsImportedSuccess?.invoke()
    }

    private fun showSnackbar(titleResId: Int) {
        // No snackbar is shown if the view has already been destroyed.
        binding?.root?.let { view ->
            val snackbar = view.showCustomSnackbar(
                message = getString(titleResId),
                backgroundRes = GuestListColorIds.snackbarBackground,
                textColorRes = GuestListColorIds.snackbarText,
                duration = -1
            )
            snackbar?.show()
        }
    }
}
