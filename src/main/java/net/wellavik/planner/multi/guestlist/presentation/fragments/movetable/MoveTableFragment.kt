/*
 * Shows a dialog where the user picks a table to move the selected guests to, and closes it once
 * the move succeeds. newInstance sets input and callback; the view model is built lazily from
 * input on first use. onViewCreated binds the layout, wires the cancel button, fills the
 * expandable adapter from the view model's table info and subscribes to its view state. Tapping a
 * table item updates the selection and requests the move at once. A Loading state shows the
 * spinner, Content runs the callback and dismisses, and Error opens an alert dialog.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableGroupItem
import net.wellavik.libraries.android.extensions.setVisibleIf
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.addTo
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestSearchBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items.MoveTableExpandableItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items.MoveTableSummaryItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items.MoveTableTableItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.MoveTableError
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.MoveTableInput
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableViewModelImpl
import net.wellavik.planner.ui.adapters.expandableadapter.ExpandableAdapter
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MoveTableFragment : DialogFragment() {

    companion object {
        /**
         * Input must be set here before the view model is first read, because the view model
         * factory passes input through parametersOf and reading an unset lateinit property throws.
         */
        fun newInstance(input: MoveTableInput, callback: (() -> Unit)?): MoveTableFragment {
            val fragment = MoveTableFragment()
            fragment.input = input
            fragment.callback = callback
            return fragment
        }
    }

    /**
     * Run after a Content state, just before the dialog dismisses itself.
     */
    var callback: (() -> Unit)? = null
    /**
     * Set only between onViewCreated and onDestroyView, so every use goes through a null-safe
     * call.
     */
    private var binding: GuestSearchBinding? = null
    private lateinit var input: MoveTableInput
    /**
     * Lazy: the first access, in bindContent, creates MoveTableViewModelImpl with input.
     */
    private val viewModel: MoveTableViewModel by viewModel<MoveTableViewModelImpl> { parametersOf(input) }

    /**
     * Resolved from Koin with the parameter false the first time setupRecyclerView reads it.
     */
    private val recommendedAdapter by inject<ExpandableAdapter> { parametersOf(false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style applies before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.a)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutRes.u, container, false)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestSearchBinding.bind(view)
        bindContent()
    }

    /**
     * The adapter is attached before populateTables sets its items, and the observer is registered
     * only after the list is filled.
     */
    private fun bindContent() {
        binding?.let { setupCancelButton(it) }
        binding?.let { setupRecyclerView(it) }
        populateTables(viewModel.getTableInfo())
        observeViewState(viewModel)
    }

    private fun setupRecyclerView(binding: GuestSearchBinding) {
        binding.rvFragmentMoveTableList.adapter = recommendedAdapter
    }

    private fun setupCancelButton(binding: GuestSearchBinding) {
        binding.run {
            tvFragmentMoveTableCancel.setSafeOnClickListener {
                dismiss()
            }
        }
    }

    private fun populateTables(tableInfo: GuestTableInfo) {
        val tables = arrayListOf<ExpandableGroupItem>()

        val title = getString(R.string.guestlist_res_d1, tableInfo.selectedGuestCount)
        val availableChecklistTables = tableInfo.availableTableList.map {
            // Selecting a table stores its index and deselecting clears the selection, but both
            // call moveGuestsToTable right away, so there is no separate confirm step.
            MoveTableTableItem(it, onItemClick = { index, newSelectedState ->
                if (newSelectedState) viewModel.selectTable(index) else viewModel.clearSelectedTable()
                viewModel.moveGuestsToTable()
            })
        }

        // Add a space item to the end of the list
        val items = availableChecklistTables.toMutableList()
        // The placeholder item carries no table data; its click ignores the selected flag and
        // always selects the index before requesting the move.
        items.add(MoveTableTableItem(onItemClick = { index, _ ->
            viewModel.selectTable(index)
            viewModel.moveGuestsToTable()
        }, placeholder = true))

        // Create the summary item
        val summaryItem = MoveTableSummaryItem(title, items)
        // The group is added only if it has child items, so an empty header never appears.
        if (summaryItem.hasSubItems()) tables.add(summaryItem)

        // Expandable others
        val incompleteTables = tableInfo.unavailableTableList.map {
            // These items get no click handler, so unavailable tables cannot be chosen.
            MoveTableTableItem(it)
        }

        // Set the child items into the expandable item
        val expandableItem = MoveTableExpandableItem(incompleteTables)
        if (expandableItem.hasSubItems()) tables.add(expandableItem)

        recommendedAdapter.setItems(tables, false)
    }

    private fun observeViewState(viewModel: MoveTableViewModel) {
        // The spinner is shown for Loading and hidden for every other state before the branch
        // below runs.
        viewModel.subscribeObservable(viewModel.viewState) { state ->
            binding?.loadingView?.setVisibleIf(state is ViewState.Loading)
            when (state) {
                is ViewState.Content<*> -> {
                    // A Content state means the move finished, so the caller is told before the
                    // dialog closes.
                    callback?.invoke()
                    dismiss()
                }
                is ViewState.Error<*> -> handleError(state.error)
                else -> {}
            }
        }
    }

    /**
     * A NotSelected error gets a simple notice, while any other throwable gets a dialog that
     * offers a retry.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is MoveTableError.NotSelected -> showNotSelectedDialog()
            else -> showMoveErrorDialog()
        }
    }

    private fun showMoveErrorDialog() {
        // With no context, for example after the fragment is detached, no dialog is shown.
        context?.let {
            it.buildAlertDialog(messageResId = R.string.guestlist_res_h,
                    negativeButton = AlertDialogButton(R.string.guestlist_res_d, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }),
                    positiveButton = AlertDialogButton(R.string.guestlist_res_f, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // Retrying runs the move again with the current selection, and the result
                        // returns through the same view state observer.
                        viewModel.moveGuestsToTable()
                    }))?.show()
        }
    }

    private fun showNotSelectedDialog() {
        context?.let {
            it.buildAlertDialog(messageResId = R.string.guestlist_res_e,
                    positiveButton = AlertDialogButton(R.string.guestlist_res__g, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }))?.show()
        }
    }
}
