/*
 * Click handler that shows a popup of vendor category actions anchored to the view given at
 * construction; the edit item notifies the view model and the delete item asks the fragment for
 * confirmation first.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.view.View
import net.wellavik.libraries.android.extensions.createPopupMenu
import net.wellavik.planner.multi.checklist.MenuIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse

class VendorCategoryMenuClickListener2(
    private val view : View,
    private val fragment: TaskDetailFragment,
    category: TaskDetailResponse.RelatedVendorCategory
) : (View) -> Unit {

    // Shows the popup with the edit and delete options of a vendor category.
    fun showVendorCategoryMenu (it: View){
        // If the view has no context, or the popup cannot be created, nothing is shown.
        view.context?.let { context ->
            val menu = createPopupMenu(context, view)
            menu?.run {
                menuInflater.inflate(MenuIds.vendorCategoryActions, menu.menu)
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        ViewIds.actionEdit -> fragment.viewModel.onEditClicked()
                        ViewIds.actionDelete -> fragment.confirmDeleteExpense()
                    }
                    // Returning true reports each menu click as handled, including ids not listed
                    // above.
                    true
                }
                show()
            }
        }
    }

    override fun invoke(p: View) = showVendorCategoryMenu(p)
}
