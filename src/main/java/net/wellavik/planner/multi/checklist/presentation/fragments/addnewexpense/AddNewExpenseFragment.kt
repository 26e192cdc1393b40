/*
 * Shows a dialog where the user enters an expense amount, a description and a category, hands that
 * input to a view model, and redraws itself from the view states the model emits. On view creation
 * it subscribes to those states, wires the close and save buttons, then asks for the category
 * list. A list of categories builds the category picker, a selected category fills the category
 * field, and a Budget reports its id and the dismissal to the host's callbacks. Errors become
 * messages on the input layouts or a retry dialog. Every view is found again on each access, so it
 * is null whenever the fragment has no view.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.StyleIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseIntent
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.Budget
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseError
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseContract
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseViewModel
import net.wellavik.planner.multi.checklist.presentation.views.HeadTitleCloseView
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogItems
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.views.loading.CorporateLoadingView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddNewExpenseFragment : DialogFragment() {

  /**
   * Called only with a non-null budget id; onDismissed runs after it and also runs on its own when
   * the dialog is closed.
   */
  var onBudgetSelected: ((budgetId: Int?) -> Unit)? = null
  var onDismissed: (() -> Unit)? = null

  /**
   * Resolved through Koin as AddExpenseViewModel but used only through the contract interface.
   */
  private val viewModel: AddExpenseContract by viewModel<AddExpenseViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, StyleIds.addExpenseDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(ChecklistLayouts.fragmentAddNewExpense, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The observer and the click listeners are set up before categories are requested, so the
    // state that the request yields has a place to render.
    observeViewState()
    setupViews()
    viewModel.loadCategories()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun observeViewState() {
    viewModel.viewState.observe(this, Observer { state ->
      loadingView?.setVisible(state is ViewState.Loading)
      when (state) {
        is ViewState.Error<*> -> handleError(state.error)
        is ViewState.MultipleErrors<*> -> state.errors.forEach { error ->
          (error as? Throwable)?.let { handleError(it) }
        }
        is ViewState.Content<*> -> renderContent(state)
        else -> Unit
      }
    })
  }

  private fun renderContent(content: ViewState.Content<*>) {
    // Picks the action by the type of the content value; values of any other type are ignored, and
    // a missing category title writes empty text.
    when (val value = content.value) {
      is ExpenseIntent.ExpenseCategorySelected -> setCategoryName(value.expenseCategory?.title.orEmpty())
      is List<*> -> context?.let { setAdapterCategorySpinner(it, value) }
      is Budget -> notifyBudgetSelected(value.budgetId)
    }
  }

  private fun setAdapterCategorySpinner(context: Context, categories: List<*>) {
    // Items keep the list order, so the dialog's index maps straight back: tapping the second row
    // selects categories[1], and an entry that is not an ExpenseCategory selects null.
    val items = categories.map { it.toString() }
    val itemsListener = DialogInterface.OnClickListener { _, which ->
      viewModel.selectCategory(categories[which] as? ExpenseCategory)
    }

    val alertDialog = context.buildAlertDialog(
      titleResId = ChecklistStrings.selectCategory,
      items = AlertDialogItems(items, itemsListener)
    )
    // The dialog is built once per received list and reopened on each tap; a newer list replaces
    // this listener.
    addExpenseCategoryEt?.setSafeOnClickListener { alertDialog.show() }
  }

  private fun setCategoryName(name: String) {
    addExpenseCategoryEt?.setText(name)
  }

  private fun setupViews() {
    closeTopBarHtcv?.onCloseClick = {
      notifyBudgetSelected(null)
    }
    addNewExpenseBtn?.setSafeOnClickListener {
      // Old messages are cleared first, so after submitting only the errors the view model sends
      // back remain.
      clearErrors()
      submitExpense()
    }
  }

  private fun submitExpense() {
    // A comma is treated as the decimal point, so "12,5" becomes 12.5f; empty or unparsable text
    // becomes 0f.
    val spentAmount = addNewExpenseEt?.text.toString()
      .replace(",", ".")
      .toFloatOrNull() ?: 0f
    val description = addExpenseDescriptionEt?.text.toString()
    // No validation happens here; invalid input comes back as ExpenseError states.
    viewModel.saveExpense(title = description, estimatedCost = spentAmount)
  }

  private fun clearErrors() {
    descriptionSil?.error = null
    spentSil?.error = null
    clSil?.error = null
  }

  private fun notifyBudgetSelected(budgetId: Int?) {
    budgetId?.let { onBudgetSelected?.invoke(it) }
    onDismissed?.invoke()
  }

  private fun handleError(throwable: Throwable) {
    when (throwable) {
      is ExpenseError.NotSaved -> showErrorDialog()
      is ExpenseError.InvalidDescription -> descriptionSil?.error = getString(ChecklistStrings.errorInvalidDescription)
      is ExpenseError.InvalidEstimatedCost -> spentSil?.error = getString(ChecklistStrings.errorInvalidCost)
      is ExpenseError.CategoryNotSelected,
      is ExpenseError.CategoriesNotFound -> clSil?.error = getString(ChecklistStrings.selectCategory)
    }
  }

  private fun showErrorDialog() {
    // No dialog is shown once the fragment is detached from its context.
    val context = context ?: return
    val positiveButtonListener = DialogInterface.OnClickListener { dialog, _ ->
      dialog.dismiss()
      // Retrying reads the fields again, so any edits made since the failure are sent.
      submitExpense()
    }
    val positiveButton = AlertDialogButton(ChecklistStrings.retry, positiveButtonListener)
    context.buildAlertDialog(
      titleResId = ChecklistStrings.errorSavingExpenseTitle,
      messageResId = ChecklistStrings.errorSavingExpenseMessage,
      positiveButton = positiveButton,
      negativeButton = AlertDialogButton(ChecklistStrings.cancel, DismissDialogListener.instance)
    )?.show()
  }

  /**
   * Each of these getters runs findViewById on every access and yields null before the view exists
   * or after it is destroyed.
   */
  private val loadingView
    get() = view?.findViewById<CorporateLoadingView>(ViewIds.loadingView)

  private val descriptionSil
    get() = view?.findViewById<TextInputLayout>(ViewIds.descriptionInputLayout)

  private val spentSil
    get() = view?.findViewById<TextInputLayout>(ViewIds.spentInputLayout)

  private val clSil
    get() = view?.findViewById<TextInputLayout>(ViewIds.categoryInputLayout)

  private val closeTopBarHtcv
    get() = view?.findViewById<HeadTitleCloseView>(ViewIds.closeTopBar)

  private val addNewExpenseBtn
    get() = view?.findViewById<Button>(ViewIds.addNewExpenseButton)

  private val addNewExpenseEt
    get() = view?.findViewById<TextInputEditText>(ViewIds.spentEditText)

  private val addExpenseDescriptionEt
    get() = view?.findViewById<TextInputEditText>(ViewIds.descriptionEditText)

  private val addExpenseCategoryEt
    get() = view?.findViewById<TextInputEditText>(ViewIds.categoryEditText)

  /**
   * Only dismisses the dialog and holds no state, so the single shared instance can serve as the
   * cancel button of every error dialog.
   */
  private class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }

    companion object {
      val instance = DismissDialogListener()
    }
  }
}
