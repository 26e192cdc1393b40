/*
 * A bottom sheet where the user picks guests to add to a guest list, using search, a select-all
 * check, a chip for each picked guest and a count with a continue action. onViewCreated binds the
 * layout, wires the listeners, starts observing the view model's state and asks it to load guests.
 * After that, every change arrives through that state. Content states go through renderContent to
 * redraw the list, chips, header and footer. Errors show either the error view or, for save
 * failures, a snackbar. The confirm button runs onAddNewCallback and dismisses, while an Empty
 * state runs onDismissCallback instead.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.android.extensions.visibleOrGone
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListScreenBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.AddGuestItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.GuestGroupItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.AddGuestsError
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.AddGuestsState
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel.AddGuestContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel.AddGuestViewModel
import net.wellavik.planner.ui.adapters.expandableadapter.ExpandableAdapter
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.extensions.textColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddGuestBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only between onViewCreated and onDestroyView. Every use goes through ?., so state that
     * arrives after the view is gone changes nothing.
     */
    private var binding: GuestListScreenBinding? = null
    /**
     * Read from the arguments on every access. requireArguments throws if the sheet was built
     * without arguments.
     */
    private val guestListId: Int get() = requireArguments().getInt(GUEST_LIST_ID)
    /**
     * Run by the confirm button just before the sheet dismisses.
     */
    var onAddNewCallback: (() -> Unit)? = null
    /**
     * Run when the view model reports AddGuestsState.Empty. The sheet does not dismiss itself in
     * that case.
     */
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Built lazily, so guestListId is read on first access, in onViewCreated; Factory.create keeps
     * it in the arguments, so a sheet the system recreates still has it.
     */
    private val viewModel: AddGuestContract by viewModel<AddGuestViewModel> {
        parametersOf(guestListId, this@AddGuestBottomSheet)
    }
    /**
     * A single adapter lives as long as the fragment and is attached to the list again each time
     * setupRecyclerView runs.
     */
    private val adapter = ExpandableAdapter()

    fun setOnDismissCallback(onDismiss: (() -> Unit)?) {
        onDismissCallback = onDismiss
    }

    /**
     * Clears the chip group before adding one chip per guest, so each call redraws the chips
     * rather than appending to them. The close icon only asks the view model to deselect the
     * guest, and the chips are redrawn when the resulting state comes back.
     */
    private fun renderGuestChips(guests: List<Guest>) {
        binding?.chips?.run {
            removeAllViews()
            guests.forEach { guest ->
                val chip = layoutInflater.inflate(R.layout.guest_chip, this, false) as Chip
                chip.text = guest.fullName
                chip.id = guest.id
                chip.isClickable = false
                chip.isCloseIconVisible = true
                addView(chip)
                chip.setOnCloseIconClickListener { viewModel.deselectGuest(guest) }
            }
        }
    }

    /**
     * Flattens the groups into their selected guests, in group order and then item order. For
     * example, groups [A selected, B] and [C selected] give [A, C]. Every sub item is cast to
     * AddGuestItem, so any other type throws ClassCastException.
     */
    private fun collectSelectedGuests(list: List<GuestGroupItem>): List<Guest> {
        return mutableListOf<Guest>().apply {
            list.forEach { addGuestHeader ->
                addAll(
                    addGuestHeader.subItems
                        .filter { (it as AddGuestItem).guest.isSelected }
                        .map { (it as AddGuestItem).guest },
                )
            }
        }
    }

    /**
     * guestCount holds the selected guests themselves, not a number. While filtering, the footer,
     * header and chip scroller are all hidden. Otherwise the header shows when nothing is selected
     * and the chip scroller shows when something is. When shouldUpdate is false, the adapter's
     * items are left as they are.
     */
    private fun updateGuests(list: List<GuestGroupItem>, shouldUpdate: Boolean) {
        val guestCount = collectSelectedGuests(list)
        updateSelectAllState(total = viewModel.itemCount, selected = guestCount.size)
        renderGuestChips(guestCount)
        updateCountText(value = guestCount.size)
        updateContinueButton(isEnable = guestCount.isNotEmpty())
        binding?.footer?.visibleOrGone(!viewModel.isFiltering)
        if (!viewModel.isFiltering) {
            binding?.header?.visibleOrGone(guestCount.isEmpty())
            binding?.scroller?.visibleOrGone(guestCount.isNotEmpty())
        } else {
            binding?.header?.gone()
            binding?.scroller?.gone()
        }
        if (shouldUpdate) adapter.setItems(list, true)
    }

    private fun updateSelectAllState(total: Int, selected: Int) {
        // Checked only when at least one item is selected and every item is. For example, 5 of 5
        // is checked, 4 of 5 is unchecked, and 0 of 0 stays unchecked.
        binding?.checkView?.checked = selected > 0 && selected == total
    }

    /**
     * Only SaveError produces output here. Other errors are shown by the error view that
     * observeViewState toggles.
     */
    private fun showError(error: Throwable) {
        when (error) {
            is AddGuestsError.SaveError -> {
                binding?.root?.run {
                    showCustomSnackbar(
                        message = getString(R.string.add_guests_error_saving),
                        backgroundRes = R.color.snackbar_background,
                        textColorRes = R.color.snackbar_text,
                        duration = Snackbar.LENGTH_SHORT,
                    )?.show()
                }
            }

            else -> {}
        }
    }

    private fun showLoadedGuests(state: AddGuestsState.AllGuests) {
        updateGuests(list = state.guestList, shouldUpdate = true)
    }

    /**
     * Filtered results replace the adapter items and hide the header, chips and footer without
     * recounting the selection.
     */
    private fun showAddedGuests(state: AddGuestsState.FilteredGuests) {
        binding?.header?.gone()
        binding?.scroller?.gone()
        binding?.footer?.gone()
        adapter.setItems(state.guestList, true)
    }

    private fun showUpdatedGuests(state: AddGuestsState.RefreshList) {
        updateGuests(list = state.parentItems, shouldUpdate = state.updateList)
    }

    /**
     * The container becomes visible for every content state, Empty included.
     */
    private fun renderContent(state: AddGuestsState) {
        binding?.container?.visible()
        when (state) {
            is AddGuestsState.AllGuests -> showLoadedGuests(state)
            is AddGuestsState.RefreshList -> showUpdatedGuests(state)
            is AddGuestsState.FilteredGuests -> showAddedGuests(state)
            is AddGuestsState.Empty -> onDismissCallback?.invoke()
        }
    }

    /**
     * The callback runs before dismiss, so the host hears about it while the sheet is still
     * attached.
     */
    private fun setupConfirmButton() {
        binding?.button?.setSafeOnClickListener {
            onAddNewCallback?.invoke()
            this.dismiss()
        }
    }

    private fun setupCancelButton() {
        // The summary label serves as the cancel action: it dismisses without running
        // onAddNewCallback.
        binding?.summaryLabel?.setSafeOnClickListener { dismiss() }
    }

    private fun setupConnectionError() {
        binding?.errorView?.attachRetryListener(viewModel, this)
    }

    private fun setupSearch() {
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            // Each change sends the whole current text to the filter, including an empty string
            // after the field is cleared. Null text is ignored.
            override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
                char?.let { viewModel.filter(it.toString()) }
            }
        })
    }

    private fun setupRecyclerView() {
        binding?.list?.run {
            // A vertical, non-reversed list with a divider between rows. The keyboard hides when
            // the list is scrolled.
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL))
            adapter = this@AddGuestBottomSheet.adapter
            hideKeyboardOnScroll()
        }
    }

    /**
     * totalText serves as the continue action. When disabled, its click listener is removed so
     * taps do nothing; when enabled, a tap submits. The default of false leaves it disabled before
     * any state arrives.
     */
    private fun updateContinueButton(isEnable: Boolean = false) {
        when {
            !isEnable -> {
                binding?.totalText?.run {
                    textColor(R.color.action_disabled)
                    setSafeOnClickListener(null)
                }
            }

            isEnable -> {
                binding?.totalText?.run {
                    textColor(R.color.action_enabled)
                    setSafeOnClickListener { viewModel.submit() }
                }
            }
        }
    }

    private fun setupSelectAll() {
        binding?.checkView?.setSafeOnClickListener {
            // Flips the check at once, before the view model answers. If the binding is gone, the
            // value falls back to false.
            val isSelected = binding?.checkView?.checked?.not() ?: false
            binding?.checkView?.checked = isSelected
            viewModel.selectAll(isChecked = isSelected)
        }
    }

    /**
     * Zero shows the no-selection text. Any other value picks the plural form with the count as
     * its format argument, so 3 gives the "3 selected" style quantity string. If there is no
     * context, it falls back to the no-selection text.
     */
    private fun updateCountText(value: Int = 0) {
        when {
            value != 0 -> {
                binding?.hintText?.text = (context?.resources?.getQuantityString(
                    R.plurals.add_guests_selected,
                    value,
                    value,
                ) ?: getString(R.string.add_guests_no_selection))
            }

            else -> binding?.hintText?.text = getString(R.string.add_guests_no_selection)
        }
    }

    /**
     * Calling updateCountText and updateContinueButton with their defaults starts the sheet at "no
     * selection" with continue disabled until the first state arrives. Hiding the sheet by swiping
     * dismisses the fragment.
     */
    private fun setupViews(view: View) {
        setupCancelButton()
        setupSelectAll()
        setupConfirmButton()
        updateCountText()
        updateContinueButton()
        setupSearch()
        setupRecyclerView()
        setupConnectionError()
        prepareBottomSheet(view, onHidden = { dismiss() })
    }

    private fun observeViewState() {
        viewModel.state.observe(this) { viewState ->
            binding?.loadingView?.visibleOrGone(viewState is ViewState.Loading)
            // Saving errors are reported with a snackbar instead of the connection error view
            binding?.errorView?.visibleOrGone(
                viewState is ViewState.Error<*> && viewState.error !is AddGuestsError.SaveError,
            )
            // A Content value that is not an AddGuestsState is ignored.
            when (viewState) {
                is ViewState.Content<*> -> {
                    (viewState.value as? AddGuestsState)?.let { renderContent(it) }
                }

                is ViewState.Error<*> -> showError(viewState.error)
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AddGuestBottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of super is discarded; the layout is inflated here and bound in
        // onViewCreated.
        return inflater.inflate(R.layout.guest_list_screen, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super, so no later callback can reach views that are being destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListScreenBinding.bind(view)
        setupViews(view)
        observeViewState()
        // Loading starts only after the views are set up and observed, so the first results have
        // somewhere to render.
        viewModel.loadGuests()
    }

    companion object Factory {
        /**
         * Key under which create stores the id in the arguments bundle.
         */
        private const val GUEST_LIST_ID = "guestListId"

        /**
         * This is the way to build the sheet: it sets the id and callback that the view model and
         * confirm button rely on. The id is kept in the arguments; the callbacks are plain fields,
         * so a sheet the system recreates comes back without them until its host sets them again,
         * as EventDetailFragment does when its view is created.
         */
        fun create(guestListId: Int, onAddNewCallback: () -> Unit) = AddGuestBottomSheet().apply {
            arguments = Bundle().apply { putInt(GUEST_LIST_ID, guestListId) }
            this.onAddNewCallback = onAddNewCallback
        }
    }
}
