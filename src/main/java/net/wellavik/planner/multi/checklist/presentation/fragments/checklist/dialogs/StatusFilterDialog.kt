/*
 * Shows a bottom sheet where the user picks a checklist status filter (to-do, done or all) and
 * reports the choice through callbacks. newInstance keeps the current filter and three optional
 * callbacks in fields. Once the view is created, it is bound, the check mark is placed on the
 * current filter, and the close button and option click handlers are attached. Picking an option
 * calls onStatusChanged, moves the check mark and dismisses the sheet. The framework's onCancel
 * and onDismiss then forward to the optional listeners, and the binding lives only between
 * onViewCreated and onDestroyView.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Locale
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.libraries.android.extensions.isGone
import net.wellavik.libraries.android.extensions.isVisible
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.StyleIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistDetailBinding
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class StatusFilterDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(
            selectedStatusFilter: ChecklistFilter,
            onStatusChanged: ((ChecklistFilter) -> Unit)?,
            onDismiss: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ): StatusFilterDialog {
            return StatusFilterDialog().apply {
                statusFilter = selectedStatusFilter
                this.onStatusChanged = onStatusChanged
                this.onDismissListener = onDismiss
                this.onCancelListener = onCancel
            }
        }
    }

    private var binding: ChecklistDetailBinding? = null
    private var statusFilter: ChecklistFilter = ChecklistFilter.TODO
    private var onStatusChanged: ((status: ChecklistFilter) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null
    private var viewCache: HashMap<*, *>? = null

    // Abstraction for filter logic
    private fun applyStatusFilter() {
        // Exactly one of the three check marks ends up marked visible and the other two gone.
        when (statusFilter) {
            ChecklistFilter.TODO -> selectTodoFilter()
            ChecklistFilter.DONE -> selectDoneFilter()
            ChecklistFilter.ALL -> selectAllFilter()
        }
    }

    // Abstraction for close button logic
    private fun setupCloseButton() {
        binding?.closeButton?.setSafeOnClickListener {
            dismiss()
        }
    }

    // Abstraction for filter view bindings
    private fun bindFilterViews() {
        // To-do label shown lowercased with a capital first letter
        binding?.todoOption?.apply {
            // For example, "TO DO" becomes "to do" and then "To do". Both steps use the device
            // locale.
            text = text?.toString()?.lowercase(Locale.getDefault())?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
        // Filter: To Do
        binding?.todoOption?.setOnClickListener {
            // The current filter is not compared, so picking the already selected option still
            // calls onStatusChanged before the check mark moves and dismiss() runs.
            onStatusChanged?.invoke(ChecklistFilter.TODO)
            selectTodoFilter()
            dismiss()
        }
        // Filter: Done
        binding?.doneOption?.setOnClickListener {
            // Follows the same order as the to-do option: first the callback, then the check mark,
            // then dismiss.
            onStatusChanged?.invoke(ChecklistFilter.DONE)
            selectDoneFilter()
            dismiss()
        }
        // Filter: All
        binding?.allOption?.setOnClickListener {
            onStatusChanged?.invoke(ChecklistFilter.ALL)
            selectAllFilter()
            dismiss()
        }
    }

    // Entry point for all view logic
    private fun setupViews() {
        // The initial check mark comes from the filter given to newInstance, and it is set before
        // any click handler exists.
        applyStatusFilter()
        setupCloseButton()
        bindFilterViews()
    }

    private fun selectAllFilter() {
        // Each select method calls isVisible on one check mark and isGone on the other two.
        binding?.todoCheck?.isGone()
        binding?.doneCheck?.isGone()
        binding?.allCheck?.isVisible()
    }

    private fun selectDoneFilter() {
        binding?.todoCheck?.isGone()
        binding?.doneCheck?.isVisible()
        binding?.allCheck?.isGone()
    }

    private fun selectTodoFilter() {
        binding?.todoCheck?.isVisible()
        binding?.doneCheck?.isGone()
        binding?.allCheck?.isGone()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The listener runs after super.onCancel, which lets the framework finish its cancel
        // handling first.
        onCancelListener?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called here, before the dialog is created, for the bottom sheet style
        // to take effect.
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is inflated without a binding. onViewCreated binds it afterward.
        return inflater.inflate(ChecklistLayouts.statusFilterDialog, container, false)
    }

    override fun onDestroyView() {
        // Nulling the binding before super.onDestroyView makes any later select call or click fall
        // through the ?. chains instead of touching destroyed views.
        binding = null
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A cancel also ends in dismissal, so onDismissListener runs after onCancelListener in
        // that case.
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViews runs, because every step in setupViews reads
        // views through it.
        binding = ChecklistDetailBinding.bind(view)
        setupViews()
    }

    private fun clearViewCache() {
        viewCache?.let { map: HashMap<*, *> ->
            map.clear()
            return
        }
    }
}
