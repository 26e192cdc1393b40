/*
 * Shows a bottom-sheet form that creates a new task or edits an existing one, keeping the form
 * values in the view model and rendering what its state LiveData emits. A task passed to
 * newInstance is handed to the view model in onViewCreated; the form is filled from it or cleared,
 * and the pickers are wired once the form data (categories and periods) arrives. Typing, picking a
 * category, a period or a date each write into the view model and ask it to republish whether
 * submitting is allowed. A submitted task comes back as TaskLoaded, whose id goes to
 * onIndexSelected before the sheet dismisses.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatDate
import net.wellavik.libraries.base.extensions.formatTime
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.planner.multi.checklist.ChecklistColors
import net.wellavik.planner.multi.checklist.ChecklistDimens
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.StringIds
import net.wellavik.planner.multi.checklist.StyleIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistFormBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.dialogs.CategoryPickerDialog
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskState
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel.ManageTaskContract
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel.ManageTaskViewModel
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogItems
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.textColor
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ManageTaskFragment : BottomSheetDialogFragment() {

    /**
     * Receives the id of the created or updated task; it is called only from finishWithId, and
     * only when an id is present.
     */
    var onIndexSelected: ((Int) -> Unit)? = null

    /**
     * Both setters write the same field, so whichever is called last is the only listener.
     */
    fun setOnTaskCreatedListener(listener: (Int) -> Unit) {
        onIndexSelected = listener
    }

    fun setOnTaskUpdated(listener: (Int) -> Unit) {
        onIndexSelected = listener
    }

    /**
     * Typed as the contract but backed by ManageTaskViewModel, which Koin supplies.
     */
    private val viewModel: ManageTaskContract by viewModel<ManageTaskViewModel>()
    /**
     * Null outside the view's lifetime, which is why every view access goes through a safe call.
     */
    private var binding: ChecklistFormBinding? = null

    /**
     * Tracks the open category picker so a second tap cannot show another one; cleared on
     * selection, dismiss and cancel.
     */
    private var categoryPicker: CategoryPickerDialog? = null

    /**
     * Set only by newInstance; null means the form creates a new task.
     */
    private var taskDetail: TaskDetail? = null

    /* ---------------------------------------------------------------------------------------------
     * Lifecycle
     * -------------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-sheet dialog style, which setStyle expects before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.bottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentBinding = ChecklistFormBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Closes the soft keyboard before the sheet leaves the screen.
        hideKeyboards()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before setupViews, which reads viewModel.taskDetail to choose between
        // filling and clearing the form.
        viewModel.taskDetail = this.taskDetail
        // A category picker the system recreated comes back without its callbacks; it gets them
        // again, as showCategoryPicker gives them.
        (activity?.supportFragmentManager?.findFragmentByTag(CategoryPickerDialog::class.java.simpleName) as? CategoryPickerDialog)?.let { picker ->
            picker.onCategorySelected = ::onCategorySelected
            // Either way the picker closes, the reference is cleared so showCategoryPicker can
            // open a new one.
            picker.onDismissListener = { categoryPicker = null }
            picker.onCancelListener = { categoryPicker = null }
            // Keeps the restored picker so no second one is shown on top of it.
            categoryPicker = picker
        }
        // Observation starts before loadForm, so the states that loading publishes reach
        // renderContent.
        setupViews(view)
        observeState()
        viewModel.loadForm()
    }

    /* ---------------------------------------------------------------------------------------------
     * Methods
     * -------------------------------------------------------------------------------------------*/
    private fun observeState() {
        // The loading indicator follows every emission, whatever the state's kind.
        viewModel.stateLiveData.observe(this, Observer {
            binding?.loadingView?.setVisible(it is ViewState.Loading)
            when (it) {
                is ViewState.Error<*> -> handleError(it.error)
                is ViewState.MultipleErrors<*> -> {
                    // Only errors of type ManageTaskError are handled; anything else in the list
                    // is ignored.
                    it.errors.forEach { error ->
                        if (error is ManageTaskError) handleError(error)
                    }
                }
                is ViewState.Content -> renderContent(it)
                else -> Unit
            }
        })
    }

    /* ---------------------------------------------------------------------------------------------
     * Private methods
     * -------------------------------------------------------------------------------------------*/
    private fun setupViews(view: View) {

        // Styles the title input: text size in pixels from a dimension resource, the title font,
        // and 6dp of extra line spacing with a multiplier of 1 (on a screen of density 2.0, 6dp
        // gives 12px).
        binding?.inputTwo?.let { input ->
            input.findViewById<EditText>(ViewIds.inputEditText)?.let { editText ->
                editText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(ChecklistDimens.taskTitleTextSize).toFloat()
                )
                // Without a context, font and spacing are skipped but the size is still set.
                context?.let {
                    editText.typeface = ResourcesCompat.getFont(it, StringIds.titleFont)
                    editText.setLineSpacing(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics),
                        1f
                    )
                }
            }
        }

        /*
         * Fill the form when editing an existing task, clear it otherwise
         * */
        val detail = viewModel.taskDetail
        // An existing task fills the form and hides its extra sections; otherwise the inputs are
        // emptied and the keyboard opens on the title.
        if (detail != null)
            bindTaskDetail(detail)
        else clearForm()

        // Tapping this text closes the sheet without reporting an id.
        binding?.titleText?.setSafeOnClickListener {
            finishWithId()
        }

        binding?.inputTwo?.findViewById<EditText>(ViewIds.inputEditText)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke in the title updates the view model and re-checks whether submit
                // is allowed.
                viewModel.setTitle(s.toString())
                binding?.subtitleText?.setSubmitEnabled(viewModel.isValid())
            }
        })

        binding?.inputOne?.findViewById<EditText>(ViewIds.inputEditText)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The description updates the view model but does not change the submit state.
                viewModel.setDescription(s.toString())
            }
        })

        // Sets the initial submit state before any typing happens.
        binding?.subtitleText?.setSubmitEnabled(viewModel.isValid())

        // Collapsing or hiding the sheet dismisses the fragment.
        prepareBottomSheet(
            view,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
    }

    /**
     * Fills the form for editing; title editing, the photo and the third section are available
     * only when the task is user defined.
     */
    private fun bindTaskDetail(detail: TaskDetail) {
        hideFormViews()

        binding?.footerText?.text = getString(ChecklistStrings.editTaskHeader)

        binding?.inputTwo?.findViewById<EditText>(ViewIds.inputEditText)?.let { twoForm ->
            twoForm.setText(detail.title)
            // Puts the cursor after the last character of the title.
            twoForm.setSelection(detail.title.length)
        }
        binding?.inputOne?.findViewById<EditText>(ViewIds.inputEditText)?.let { oneForm ->
            oneForm.setText(detail.description)
        }

        binding?.subtitleText?.text = getString(ChecklistStrings.saveTask)

        binding?.photoImage?.setVisible(detail.isUserDefined)
        binding?.sectionThree?.setVisible(detail.isUserDefined)

        binding?.inputTwo?.findViewById<EditText>(ViewIds.inputEditText)?.let { two ->
            two.isEnabled = detail.isUserDefined
        }

        binding?.formLabelOne?.text = detail.category.text

        // The period text is written here even when empty; the when below can replace it with a
        // date.
        binding?.formLabelTwo?.text = detail.period.text

        when {
            // A period wins over a date; a date is used only when the period text is empty and the
            // date value is above zero, and with neither the label keeps the empty period text.
            detail.period.text.isNotEmpty() -> {
                binding?.formLabelTwo?.text = detail.period.text
            }
            detail.date > 0L -> {
                // Stores the existing date so the date picker opens on it instead of today.
                viewModel.date = detail.date.toDate()
                // The pattern gives the full month name, a two-digit day and a four-digit year.
                val dateText = detail.date.formatTime("MMMM dd, yyyy")
                binding?.formLabelTwo?.text = dateText
                binding?.formLabelTwo?.let { bindDatePickerClick(it) }
            }
        }

        // The title line shows only when the title is editable; the other lines always show while
        // editing.
        binding?.inputTwo?.setLineVisible(detail.isUserDefined)
        binding?.inputOne?.setLineVisible(true)
        binding?.formLabelTwo?.setLineVisible(true)
        binding?.formLabelOne?.setLineVisible(true)
    }

    /**
     * Resets every input and label for a new task and brings up the keyboard on the title.
     */
    private fun clearForm() {
        binding?.footerText?.text = getString(ChecklistStrings.newTaskHeader)
        binding?.inputTwo?.findViewById<EditText>(ViewIds.inputEditText)?.let {
            it.setText("")
            context?.showKeyboard(it)
        }
        binding?.inputOne?.findViewById<EditText>(ViewIds.inputEditText)?.setText("")
        binding?.subtitleText?.text = getString(ChecklistStrings.addTask)
        binding?.inputTwo?.setLineVisible(false)
        binding?.inputOne?.setLineVisible(false)
        binding?.formLabelTwo?.setLineVisible(false)
        binding?.formLabelOne?.setLineVisible(false)
        hideFormViews()
    }

    /**
     * Dispatches content states; values of other types are ignored.
     */
    private fun renderContent(content: ViewState.Content<*>) {
        when (val value = content.value) {
            is ManageTaskState.FormLoaded -> renderForm(value)
            is ManageTaskState.TaskLoaded -> renderTask(value)
            is ManageTaskState.Loading -> binding?.subtitleText?.setSubmitEnabled(value.isLoading)
        }
    }

    /**
     * Wires the pickers once the form data exists, so tapping a label before loading finishes does
     * nothing.
     */
    private fun renderForm(form: ManageTaskState.FormLoaded) {
        binding?.formLabelOne?.setSafeOnClickListener {
            hideKeyboards()
            showCategoryPicker(form.form.categories)
        }
        val periods = form.form.periods
        // Non-empty periods give a list picker on the second label; an empty list makes it a date
        // picker.
        if (periods.isNotEmpty()) binding?.formLabelTwo?.let { bindPeriodPickerClick(it, periods) }
        else binding?.formLabelTwo?.let { bindDatePickerClick(it) }
        // Asks the view model to recompute and publish whether submit is allowed now that the form
        // is loaded.
        viewModel.publishSubmitState()
    }

    private fun renderTask(task: ManageTaskState.TaskLoaded) {
        // A task created or updated by submit closes the sheet and reports its id.
        finishWithId(task.item.taskId)
    }

    /**
     * Builds a date from the picker values on top of the current moment, so the time of day stays
     * the current one.
     */
    private fun applyDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // The month arrives zero-based from DatePickerDialog, which matches Calendar.MONTH, so no
        // offset is applied.
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        val time = calendar.time
        viewModel.date = time
        // Shown in the locale's long date style.
        val dateText = time.formatDate(DateFormat.LONG)
        binding?.formLabelTwo?.text = dateText
        // Re-checks submit, since the date may be what the form was missing.
        viewModel.publishSubmitState()
    }

    private fun openDatePicker() {
        context?.let {
            val calendar = Calendar.getInstance()
            // Opens on the stored date, or on today when none is set.
            calendar.time = viewModel.date ?: Date()
            // Declared before construction so the listener passed to the constructor can dismiss
            // the same dialog.
            lateinit var dialog: DatePickerDialog
            dialog = DatePickerDialog(
                it,
                { _, year, month, dayOfMonth ->
                    dialog.dismiss()
                    applyDate(year, month, dayOfMonth)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            dialog.show()
        }
    }

    private fun showCategoryPicker(categories: List<Category>) {
        // Does nothing while a picker is already open or without an activity.
        if (categoryPicker == null) activity?.let { activity ->
            val picker = CategoryPickerDialog.newInstance(
                selectedCategory = viewModel.category,
                categories = categories,
                onCategorySelected = ::onCategorySelected,
                onDismissListener = {
                    categoryPicker = null
                },
                onCancelListener = {
                    categoryPicker = null
                }
            )
            // Shown on the activity's fragment manager with the tag that onViewCreated looks up
            // after recreation.
            picker.show(
                activity.supportFragmentManager,
                CategoryPickerDialog::class.java.simpleName
            )
            categoryPicker = picker
        }
    }

    /**
     * Stores the choice, re-checks submit, shows the category text and frees the picker reference.
     */
    private fun onCategorySelected(category: Category) {
        viewModel.category = category
        viewModel.publishSubmitState()
        binding?.formLabelOne?.text = category.text
        categoryPicker = null
    }

    /**
     * Lists the period texts in the same order as periods, so the clicked position indexes the
     * matching period.
     */
    private fun showPeriodPicker(periods: List<Period>) {
        context?.let {
            it.buildAlertDialog(
                titleResId = ChecklistStrings.selectPeriod,
                items = AlertDialogItems(
                    items = periods.map { period -> period.text },
                    listener = { dialog, position ->
                        val period = periods[position]
                        viewModel.setPeriod(period)
                        viewModel.publishSubmitState()
                        binding?.formLabelTwo?.text = period.text
                        dialog.dismiss()
                    })
            )?.show()
        }
    }

    /**
     * Shows a titled error with a single button that only dismisses it.
     */
    private fun showErrorDialog(@StringRes message: Int) {
        context?.let {
            it.buildAlertDialog(
                titleResId = ChecklistStrings.errorTitle,
                messageResId = message,
                positiveButton = AlertDialogButton(
                    ChecklistStrings.accept,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            )?.show()
        }
    }

    /**
     * Both binders replace any earlier click listener on the view, so the last call decides what a
     * tap opens.
     */
    private fun bindDatePickerClick(view: View) {
        view.setSafeOnClickListener {
            hideKeyboards()
            openDatePicker()
        }
    }

    private fun bindPeriodPickerClick(view: View, period: List<Period>) {
        view.setSafeOnClickListener {
            hideKeyboards()
            showPeriodPicker(period)
        }
    }

    /**
     * Hides the footer and the first two sections, both for a new task and for editing.
     */
    private fun hideFormViews() {
        binding?.footerText?.hide()
        binding?.sectionTwo?.hide()
        binding?.sectionOne?.hide()
    }

    /**
     * Sets isEnabled on the receiver, but the color and click action are always applied to the
     * submit text view.
     */
    private fun TextView.setSubmitEnabled(enabled: Boolean) {
        isEnabled = enabled
        if (!enabled) {
            binding?.subtitleText?.run {
                textColor(ChecklistColors.submitDisabled)
                // A disabled submit drops its click listener as well as changing color.
                setSafeOnClickListener(null)
            }
        } else {
            binding?.subtitleText?.run {
                textColor(ChecklistColors.submitEnabled)
                // Submitting hides the keyboard; the outcome comes back through the state LiveData
                // as TaskLoaded or an error.
                setSafeOnClickListener {
                    hideKeyboards()
                    viewModel.submit()
                }
            }
        }
    }

    /**
     * Missing form data closes the sheet without an id; failed create or update keeps the form
     * open behind an error dialog; any other error is ignored.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is ManageTaskError.FormDataNotFound -> {
                finishWithId()
            }
            is ManageTaskError.NotCreatedError -> {
                showErrorDialog(ChecklistStrings.taskNotCreated)
            }
            is ManageTaskError.NotUpdatedError -> {
                showErrorDialog(ChecklistStrings.taskNotUpdated)
            }
        }
    }

    /**
     * Called with no id when closing without a result, so the listener is skipped.
     */
    private fun finishWithId(id: Int? = null) {
        hideKeyboards()
        id?.let { onIndexSelected?.invoke(it) }
        dismiss()
    }

    /**
     * Only a focused input has its keyboard closed.
     */
    private fun hideKeyboards() {
        binding?.inputTwo?.findViewById<EditText>(ViewIds.inputEditText)?.let { input ->
            if (input.isFocused) input.context?.hideKeyboard(input)
        }

        binding?.inputOne?.findViewById<EditText>(ViewIds.inputEditText)?.let { input ->
            if (input.isFocused) input.context?.hideKeyboard(input)
        }
    }

    /* ---------------------------------------------------------------------------------------------
     * Companion
     * -------------------------------------------------------------------------------------------*/

    companion object {
        /**
         * The task detail is kept on the instance and reaches the view model in onViewCreated.
         */
        fun newInstance(taskDetail: TaskDetail): ManageTaskFragment {
            val instance = ManageTaskFragment()
            instance.taskDetail = taskDetail
            return instance
        }
    }

}
