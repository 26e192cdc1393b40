/*
 * Shows a bottom sheet with one name field that creates, renames or removes an entity through a
 * BasicInputViewModel. The companion create() puts the entity, the view model, the callbacks and
 * the texts into fields. onViewCreated then binds the fixed views and starts observing the view
 * model's state, and each onResume binds the input field again. Typing runs the text watcher,
 * which turns on the save action only while the view model accepts the text; save and the
 * confirmed remove action call the view model. State events then close the sheet: added, updated
 * and removed results go to onResult, FormError values call onDismiss, and other errors show the
 * error view.
 */
package net.wellavik.planner.ui.views.basicinputform

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.libraries.android.extensions.toggleVisibility
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.StringIds
import net.wellavik.planner.ui.StringRes
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.databinding.StaticInputScreenBinding
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.textColor
import net.wellavik.planner.ui.views.staticinputview.StaticInputView

class BasicInputFormSheet : BottomSheetDialogFragment() {

    /**
     * Null means create mode and non-null means edit mode; this picks createEntity or
     * updateEntity, decides whether the name is prefilled, and gives the id that remove uses.
     */
    private var selectedEntity: BasicInputEntity? = null

    private var viewModel: BasicInputViewModel? = null
    /**
     * Receives true when the error is ErrorResponse.NoInternet, and returns the text for the error
     * view.
     */
    private var errorMessageProvider: ((isConnectionError: Boolean) -> String)? = null
    private var onResult: ((FormState) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var titleText: String? = null
    private var hintText: String? = null
    /**
     * Stays 0 unless create() sets it; create() defaults it to TYPE_TEXT_FLAG_CAP_SENTENCES.
     */
    private var inputType: Int = 0
    private var removeVisible: Boolean = false
    private var removeTitleRes: Int? = null
    private var removeMessageRes: Int? = null
    private var dialogTitleRes: Int? = null
    private var dialogMessageRes: Int? = null
    private var dialogConfirmRes: Int? = null
    /**
     * Reset in onDestroyView, so a view that is built again gets the entity name again.
     */
    private var namePrefilled: Boolean = false

    // View binding
    private var binding: StaticInputScreenBinding? = null

    // Dismiss keyboard
    private fun hideKeyboardOnPause() {
        context?.let {
            hideKeyboard(it, binding?.sivEntityNameInput)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StringIds.bottomSheetTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = StaticInputScreenBinding.inflate(inflater, container, false)
        // Not null here, because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindViews(it) }
        // Binding runs before observing, so any state event finds the views already set up.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so watcher, input type and keyboard are set again each time the
        // sheet comes back; the name is prefilled only on the first pass for a view.
        bindContent()
    }

    override fun onPause() {
        hideKeyboardOnPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The sheet ends the view model it was given when the fragment itself is destroyed, not
        // when its view is.
        viewModel?.onCleared()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The view is gone here, so callbacks that use binding?. become no-ops until the next
        // onCreateView.
        namePrefilled = false
    }

    private fun bindViews(binding: StaticInputScreenBinding) {
        // Resizes the window for the keyboard, so the field and the save action stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        with(binding) {
            tvBottomSheetTitle.text = this@BasicInputFormSheet.titleText
            titleText.setOnClickListener {
                hideKeyboardOnPause()
                dismiss()
            }

            // Save starts out disabled and has no click listener until the watcher accepts some
            // text.
            tvBottomSheetSave.textColor(ColorRes.saveDisabled)

            bindRemoveAction(binding)

            // Collapsing or hiding the sheet dismisses it instead of leaving it half open.
            this@BasicInputFormSheet.prepareBottomSheet(
                    root,
                onCollapsed = { dismiss() },
                onHidden = { dismiss() }
            )

            // The view model is a RetryListener, so a retry from the error view goes straight to
            // it.
            errorView.attachRetryListener(viewModel, this@BasicInputFormSheet)
        }
    }

    private fun bindContent() {
        binding?.apply {
            sivEntityNameInput.setTitle(hintText)
            sivEntityNameInput.setHint(hintText)
            // In edit mode the label is shown at once; after that the watcher shows it only while
            // the text is not empty.
            updateValidity(sivEntityNameInput, selectedEntity != null)
            sivEntityNameInput.findViewById<EditText>(ViewIds.inputEditText)?.apply {
                // Prefills the name only when editing, once per view, before the watcher is
                // attached.
                if (!namePrefilled) {
                    selectedEntity?.let { setText(it.name) }
                    namePrefilled = true
                }
                // Removing the watcher first stops it from being added twice across resumes, which
                // would run it twice for each keystroke.
                removeTextChangedListener(textWatcher)
                addTextChangedListener(textWatcher)
                setInputType(this@BasicInputFormSheet.inputType)
                context.showKeyboard(this)
                // Puts the cursor after the prefilled or typed text.
                setSelection(text.length)
            }
        }
    }

    private fun updateValidity(staticInputView: StaticInputView, isValid: Boolean) {
        val icon = staticInputView.findViewById<TextView>(ViewIds.inputLabel)

        icon?.toggleVisibility(isValid)
    }

    private fun bindRemoveAction(binding: StaticInputScreenBinding) {
        with(binding) {
            // A null resource id leaves the text empty.
            tvRemoveActionTitle.text = removeTitleRes?.let { getString(it) } ?: ""
            tvRemoveActionMessage.text = removeMessageRes?.let { getString(it) } ?: ""
            llRemoveAction.setVisible(removeVisible)

            llRemoveAction.setOnClickListener {
                // The keyboard is hidden before the confirm dialog opens; the positive button
                // removes only when an entity is selected, and the negative button just closes the
                // dialog.
                hideKeyboardOnPause()
                (context ?: return@setOnClickListener).buildAlertDialog(
                    titleResId = dialogTitleRes ?: StringRes.dialogDefault,
                    messageResId = dialogMessageRes ?: StringRes.dialogDefault,
                    positiveButton = AlertDialogButton(
                        name = dialogConfirmRes ?: StringRes.dialogDefault,
                        action = { d, i ->
                            d.dismiss()
                            selectedEntity?.let { viewModel?.removeEntity(it.id) }
                        }
                    ),
                    negativeButton = AlertDialogButton(
                        name = StringRes.dialogCancel,
                        action = DismissClickListener
                    )
                )?.create()
                    ?.show()
            }
        }
    }

    private fun observeViewModel() {
        // The fragment is the lifecycle owner, so this observer lives until the fragment is
        // destroyed, not just its view.
        viewModel?.state?.observe(this) { event ->
            event?.consume { newState ->
                binding?.loadingView?.setVisible(newState is ViewState.Loading)
                // The loading view has already been set for this event, so a Content value that is
                // not a FormState changes only that.
                when (newState) {
                    is ViewState.Content<*> -> {
                        (newState.value as? FormState)?.let { handleFormState(it) }
                    }
                    is ViewState.Error<*> -> {
                        handleError(newState.error)
                    }
                    else -> { /* no-op */
                    }
                }
            }
        }
    }

    private fun handleFormState(formState: FormState) {
        // A new form state always clears any error left from before.
        binding?.errorView?.hide()
        when (formState) {
            is FormState.Loading -> {
                binding?.loadingView?.show()
            }
            is FormState.EntityAdded, is FormState.EntityUpdated, is FormState.EntityRemoved -> {
                // The sheet closes before the caller gets the result, so a caller that reacts by
                // opening other UI does so after the sheet has gone.
                dismiss()
                onResult?.invoke(formState)
            }
        }
    }

    private fun handleError(error: Throwable) {
        when (error) {
            is FormError.DismissError, is FormError.SaveError, is FormError.LoadError -> {
                dismiss()
                onDismiss?.invoke()
            }
            else -> {
                // Only NoInternet counts as a connection error; any other throwable is shown as a
                // general error with the text from the provider, or an empty one.
                val connectionError = error is ErrorResponse.NoInternet
                val errorMessage = errorMessageProvider?.invoke(connectionError) ?: ""
                binding?.errorView?.showMessage(connectionError, errorMessage)
            }
        }
    }

    private fun bindSaveClick(clickableView: TextView, name: String) {
        // The name is captured when the listener is set; the watcher sets a new listener on each
        // valid change, so save uses the latest accepted text.
        binding?.tvBottomSheetSave?.setOnClickListener {
            hideKeyboardOnPause()
            when {
                // Both checks must pass to update; otherwise createEntity runs, and it does
                // nothing while viewModel is null.
                selectedEntity != null && viewModel != null -> {
                    viewModel?.updateEntity(selectedEntity!!.id, name.trim())
                }
                else -> {
                    viewModel?.createEntity(name.trim())
                }
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding?.let { binding ->
                if (s != null) {
                    // The label only needs the text to be non-empty, but save needs isValid; with
                    // the default rule "ab" shows the label yet keeps save disabled.
                    updateValidity(binding.sivEntityNameInput, s.isNotEmpty())

                    if (viewModel?.isValid(s.toString()) == true) {
                        binding.tvBottomSheetSave.textColor(ColorRes.saveEnabled)
                        bindSaveClick(binding.tvBottomSheetSave, s.toString())
                    } else {
                        binding.tvBottomSheetSave.textColor(ColorRes.saveDisabled)
                        // Clearing the listener means a tap on a disabled save does nothing.
                        binding.tvBottomSheetSave.setOnClickListener(null)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    companion object {
        fun create(
            selectedEntity: BasicInputEntity?,
            viewModel: BasicInputViewModel?,
            errorMessageProvider: ((Boolean) -> String)?,
            onResult: ((FormState) -> Unit)?,
            onDismiss: (() -> Unit)?,
            titleText: String,
            hintText: String,
            inputType: Int = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            removeVisible: Boolean,
            removeTitleRes: Int? = null,
            removeMessageRes: Int? = null,
            dialogTitleRes: Int? = null,
            dialogMessageRes: Int? = null,
            dialogConfirmRes: Int? = null
        ): BasicInputFormSheet {
            // Everything the sheet needs is copied straight into fields; nothing is put into the
            // fragment arguments.
            val fragment = BasicInputFormSheet()
            fragment.selectedEntity = selectedEntity
            fragment.viewModel = viewModel
            fragment.errorMessageProvider = errorMessageProvider
            fragment.onResult = onResult
            fragment.onDismiss = onDismiss
            fragment.titleText = titleText
            fragment.hintText = hintText
            fragment.inputType = inputType
            fragment.removeVisible = removeVisible
            fragment.removeTitleRes = removeTitleRes
            fragment.removeMessageRes = removeMessageRes
            fragment.dialogTitleRes = dialogTitleRes
            fragment.dialogMessageRes = dialogMessageRes
            fragment.dialogConfirmRes = dialogConfirmRes
            return fragment
        }
    }
}
