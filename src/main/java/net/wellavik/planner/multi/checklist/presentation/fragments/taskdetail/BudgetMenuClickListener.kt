package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.view.View
import net.wellavik.libraries.android.extensions.createPopupMenu
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.MenuIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.commons.models.Budget

class BudgetMenuClickListener(
    private val view : View,
    private val fragment: TaskDetailFragment,
    private val budget: Budget
) : (View) -> Unit {

    // Shows the popup with the edit and delete options of the budget.
    fun showBudgetMenu(it: View){
        // A view with no context shows no menu, so the click is silently dropped.
        view.context?.let { context ->
            val menu = createPopupMenu(context, view)
            // createPopupMenu may return null; the menu is then skipped without error.
            menu?.run {
                menuInflater.inflate(MenuIds.budgetActions, menu.menu)
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        ViewIds.actionEditBudget -> {
                            // The tracking note is recorded before the edit link opens, so it is
                            // set even if leaving the screen interrupts later work.
                            fragment.viewModel.setNote2(fragment.getString(ChecklistStrings.trackingChecklistDetailBudget))
                            fragment.openUrl(budget.editLink.url)
                        }
                        // Delete asks to confirm unlinking the budget first, as the budget card's
                        // action does, rather than unlinking it at once.
                        ViewIds.actionDeleteBudget -> fragment.confirmSave()
                    }
                    // Returning true marks every item as handled, including ids not matched above.
                    true
                }
                show()
            }
        }
    }

    override fun invoke(p: View) = showBudgetMenu(p)
}
