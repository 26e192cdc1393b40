/*
 * Shows a dialog that creates a table for an event or edits and deletes an existing one, taking
 * its name, seat count and shape. The arguments set by newInstance become the view model's Koin
 * parameters. onViewCreated wires the inputs, observes the view state and then asks for the table
 * info. render turns each state into UI: loaded info fills the form and shape list, a save or idle
 * result notifies the host and closes, and errors go to the name field or to an alert.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListContentBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.adapter.TableAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableError
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableState
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel.AddTableViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel.AddTableViewModelContract
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.libraries.android.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates a table in an event (tableId null) or edits/deletes one: name, seats and shape.
 * onTableSelected runs after a save or delete, onRetryAction after a failure the user dismissed.
 */
class AddTableFragment : DialogFragment() {

    /**
     * The host sets these before showing the dialog; a null callback just skips the notification.
     */
    var onTableSelected: (() -> Unit)? = null
    var onRetryAction: (() -> Unit)? = null

    // newInstance keeps these in the arguments, so a dialog the system recreates still has them.
    private val eventId: Int get() = requireArguments().getInt(EVENT_ID)
    /**
     * Stored with putSerializable, so a missing or null value reads back as null; a null tableId
     * means a new table.
     */
    private val tableId: Int? get() = requireArguments().getSerializable(TABLE_ID) as? Int
    private val minSeats: Int? get() = requireArguments().getSerializable(MIN_SEATS) as? Int
    /**
     * Nulled in onDestroyView so the fragment holds no views after they are gone; later uses go
     * through safe calls.
     */
    private var binding: GuestListContentBinding? = null
    private val tableAdapter = TableAdapter()

    /**
     * Created lazily on first access, which happens in onViewCreated, after newInstance has filled
     * the arguments it reads.
     */
    private val viewModel: AddTableViewModelContract by viewModel<AddTableViewModel> {
        parametersOf(eventId, tableId, minSeats)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_table, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListContentBinding.bind(view).apply {
            firstLabel.setText(if (tableId == null) R.string.add_table_title_new else R.string.add_table_title_edit)
            firstInput.setHint(getString(R.string.add_table_name_hint))
            counterInput.title = getString(R.string.add_table_seats)
            // The counter's floor is 1 here; minSeats reaches only the view model.
            counterInput.min = 1
            listView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            listView.adapter = tableAdapter
            // The trimmed name and current count go to the view model, whose verdict comes back
            // through the view state, for example InvalidTableName shown on the name field.
            secondLabel.setSafeOnClickListener { viewModel.saveTable(firstInput.getText().trim(), counterInput.counter) }
            thirdLabel.setVisible(tableId != null)
            thirdLabel.setSafeOnClickListener { confirmDelete() }
        }
        // Positions index tableItems; getOrNull ignores a selection made before showTable has
        // filled the list.
        tableAdapter.setOnSelectionListener { position -> tableItems.getOrNull(position)?.let { viewModel.setTableType(it.type) } }
        viewModel.getViewState().observe(viewLifecycleOwner) { render(it) }
        viewModel.loadTableInfo()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private var tableItems: List<TableItem> = emptyList()

    private fun render(state: ViewState<*>) {
        binding?.loadingView?.setVisible(state is ViewState.Loading)
        when (state) {
            is ViewState.Content<*> -> when (val content = state.value) {
                is TableState.ReceivedTableInfo -> showTable(content.tableInfo)
                is TableState.SavedTable, is TableState.IdleState -> {
                    // Both results end the dialog, after notifying the host.
                    onTableSelected?.invoke()
                    dismiss()
                }
            }
            is ViewState.Error<*> -> showError(state.error)
            else -> Unit
        }
    }

    private fun showTable(info: TableInfo) {
        tableItems = info.tableItemList
        tableAdapter.setItems(tableItems)
        val table = info.table
        binding?.run {
            firstInput.setText(table?.name)
            // Falls back to the first shape's size, then to 1: a new table whose first item has
            // size 8 starts at 8 seats.
            counterInput.counter = table?.size ?: tableItems.firstOrNull()?.size ?: 1
        }
        // The shape falls back the same way and ends at ROUND when the list is empty.
        tableAdapter.selectByType(table?.type ?: tableItems.firstOrNull()?.type ?: GuestTable.Type.ROUND)
    }

    private fun showError(error: Throwable) {
        // Validation errors mark the name field, with the size message built from numGuests; any
        // other error opens an alert instead.
        when (error) {
            is TableError.InvalidTableName -> binding?.firstInput?.setError(getString(R.string.add_table_name_error))
            is TableError.InvalidTableSize ->
                binding?.firstInput?.setError(getString(R.string.add_table_size_error, error.numGuests))
            else -> context?.buildAlertDialog(
                messageResId = if (error is TableError.TableNotDeleted) R.string.add_table_delete_error else R.string.add_table_error,
                positiveButton = AlertDialogButton(R.string.guest_list_close, { dialog, _ ->
                    dialog.dismiss()
                    // Closing the alert also notifies the host and closes this dialog, so a failed
                    // save or delete is not retried here.
                    onRetryAction?.invoke()
                    dismiss()
                })
            )?.show()
        }
    }

    private fun confirmDelete() {
        context?.buildAlertDialog(
            titleResId = R.string.add_table_delete,
            negativeButton = AlertDialogButton(R.string.guest_list_cancel, DismissDialogListener.instance),
            positiveButton = AlertDialogButton(R.string.guest_list_delete, { dialog, _ ->
                dialog.dismiss()
                // Runs only after the user confirms; its outcome comes back through render like a
                // save.
                viewModel.deleteTable()
            })
        )?.show()
    }

    companion object {
        private const val EVENT_ID = "eventId"
        private const val TABLE_ID = "tableId"
        private const val MIN_SEATS = "minSeats"

        /** minSeats: guests already seated at the table, below which its size may not go. */
        fun newInstance(eventId: Int, tableId: Int? = null, minSeats: Int? = null) = AddTableFragment().apply {
            // tableId and minSeats use putSerializable so that null can be stored and read back as
            // null.
            arguments = Bundle().apply {
                putInt(EVENT_ID, eventId)
                putSerializable(TABLE_ID, tableId)
                putSerializable(MIN_SEATS, minSeats)
            }
        }
    }
}
