/*
 * Presents categories as a bottom sheet list, marks the one whose id matches the selected
 * category, and closes after a pick or a title tap. newInstance stores both values in the
 * arguments and sets three callbacks, and onViewCreated builds the list from those arguments.
 * dismiss() leads to onDismiss and so to onDismissListener. onCancelListener runs only when the
 * dialog is cancelled, for example by back or an outside tap.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.StyleIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * The categories live in the arguments set by newInstance, so a recreated fragment keeps them;
 * the callbacks are plain fields, which the host (ManageTaskFragment) sets again on a recreated
 * dialog when its view is created.
 */
class CategoryPickerDialog : BottomSheetDialogFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so no view is held after it is gone;
     * while it is null, the setup calls do nothing.
     */
    private var binding: ChecklistBinding? = null
    /**
     * Read from the arguments on every access; it is null when newInstance got a null selection,
     * and then no row is marked.
     */
    private val selectedCategory: Category? get() = arguments?.getParcelable(SELECTED_CATEGORY)
    /**
     * Null when newInstance got null categories, in which case the list shows no rows.
     */
    private val categories: List<Category>? get() = arguments?.getParcelableArrayList(CATEGORIES)
    var onCategorySelected: ((Category) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(ChecklistLayouts.categoryDialog, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ChecklistBinding.bind(view)
        setupViews(view)
    }

    private fun setupCancelButton() {
        binding?.titleView?.setSafeOnClickListener { dismiss() }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Example: with categories of ids 1, 2 and 3 and a selection of id 2, only the second
            // item gets isSelected true; matching is by id, not by object equality.
            adapter = CategoryAdapter(
                categories?.map { category ->
                    BottomDialogCategoryItem(category, category.id == selectedCategory?.id)
                } ?: emptyList()
            ) {
                // The callback runs before dismiss, so the host gets the choice before
                // onDismissListener fires.
                onCategorySelected?.invoke(it)
                dismiss()
            }
        }
    }

    private fun setupViews(view: View) {
        setupRecyclerView()
        setupCancelButton()

        // Dragging the sheet down to the collapsed or hidden state closes the dialog.
        prepareBottomSheet(view, onCollapsed = { dismiss() }, onHidden = { dismiss() })
    }

    companion object {
        private const val SELECTED_CATEGORY = "selectedCategory"
        private const val CATEGORIES = "categories"

        fun newInstance(
            selectedCategory: Category?,
            categories: List<Category>?,
            onCategorySelected: ((Category) -> Unit)?,
            onDismissListener: (() -> Unit)?,
            onCancelListener: (() -> Unit)?
        ): CategoryPickerDialog = CategoryPickerDialog().apply {
            // The list goes into the Bundle as an ArrayList copy because putParcelableArrayList
            // takes that type; a null list leaves the key out.
            arguments = Bundle().apply {
                putParcelable(SELECTED_CATEGORY, selectedCategory)
                categories?.let { putParcelableArrayList(CATEGORIES, ArrayList(it)) }
            }
            // Callbacks set here live only in this instance; until they are set again, each null
            // callback is skipped by its ?.invoke call.
            this.onCategorySelected = onCategorySelected
            this.onDismissListener = onDismissListener
            this.onCancelListener = onCancelListener
        }
    }
}
