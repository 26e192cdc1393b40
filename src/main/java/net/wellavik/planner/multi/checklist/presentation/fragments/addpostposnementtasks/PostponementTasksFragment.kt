/*
 * Shows a dialog that loads postponement task info from the view model and renders it as a title,
 * an HTML description with links, an action button and one icon-and-text row per task.
 * onViewCreated binds the layout, subscribes to viewState, wires the close button and only then
 * requests content. Content states go to handleState and errors to handleError. A Completed state
 * runs the callback passed to create and closes the dialog. Each error dialog offers to retry the
 * call that failed or to close this dialog.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.isVisible
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.checklist.ChecklistDimens
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.DrawableIds
import net.wellavik.planner.multi.checklist.StyleIds
import net.wellavik.planner.multi.checklist.databinding.ErrorLoadingBinding
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementError
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementTaskInfoResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementTaskState
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel.PostponementTaskActions
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel.PostponementTaskViewModel
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.setHtmlWithClickableLinks
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.views.simpleimagetext.SimpleImageTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class PostponementTasksFragment : DialogFragment() {


    /**
     * Set only by create. It is not saved in arguments or instance state, so a fragment recreated
     * by the system holds null here and Completed then only dismisses.
     */
    private var onCompleteAction: (() -> Unit)? = null

    /**
     * Valid between onViewCreated and onDestroyView; the safe calls on it make late callbacks do
     * nothing once it is nulled.
     */
    private var _binding: ErrorLoadingBinding? = null

    /**
     * Created by Koin as PostponementTaskViewModel but used only through the
     * PostponementTaskActions interface.
     */
    private val viewModel: PostponementTaskActions by viewModel<PostponementTaskViewModel>()

    /**
     * Link clicks in the description are forwarded through its messageEvents stream.
     */
    private val eventsInterface: EventStreams by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the theme to apply.
        val themeId = StyleIds.dialog_theme
        setStyle(
            STYLE_NORMAL, themeId
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container here; the binding is made from this view in onViewCreated.
        return inflater.inflate(ChecklistLayouts.error_loading, container, false)
    }

    override fun onDestroyView() {
        this._binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ErrorLoadingBinding.bind(view)
        observeViewState()
        bindCloseButton()
        // The request runs after the observer is registered, and again on every view creation.
        viewModel.getContent()
    }

    private fun observeViewState() {
        // The loading view is visible only for Loading and hidden for every other state, including
        // Content and Error.
        viewModel.viewState.observe(
            this,
            Observer { state ->
                _binding?.loadingView?.isVisible(state is ViewState.Loading)
                when (state) {
                    is ViewState.Content<*> -> {
                        // The content value is untyped, so handleState dispatches on its runtime
                        // class.
                        handleState(state.value)
                    }

                    is ViewState.Error<*> -> {
                        handleError(state.error)
                    }
                    else -> Unit
                }
            }
        )
    }

    /**
     * Values other than Loaded and Completed are ignored.
     */
    private fun handleState(state: Any?) {
        when (state) {
            is PostponementTaskState.Loaded -> bindTaskInfo(state.value)
            is PostponementTaskState.Completed -> notifyCompleted()
        }
    }

    private fun handleError(error: Throwable) {
        when (error) {
            is ErrorResponse.NoInternet -> {
                // Loss of connection is shown inline in errorView; only fetch and add failures
                // open an alert dialog.
                _binding?.errorView?.showMessage(true, "")
            }
            is PostponementError.FetchFailure -> {
                showLoadErrorDialog()
            }
            is PostponementError.AddFailure -> {
                showSubmitErrorDialog()
            }
        }
    }

    /**
     * Rows are added after whatever tasksContainer already holds.
     */
    private fun bindTaskInfo(task: PostponementTaskInfoResponse) {
        _binding?.apply {
            tvTitle.setText(task.title)
            // On a link click the dialog is dismissed first, then the deeplink is posted wrapped
            // in a ConsumableEvent.
            tvDescription.setHtmlWithClickableLinks(
                task.description,
                onLinkClick = { deeplink ->
                    dismiss()
                    eventsInterface.messageEvents.postValue(
                        ConsumableEvent(
                            deeplink
                        )
                    )
                }
            )
            btAction.setText(task.buttonTitle)
            btAction.setSafeOnClickListener {
                // The outcome comes back through viewState, either as Completed or as an
                // AddFailure error.
                viewModel.addPostponedTasks()
            }
            // Each string in taskList becomes one SimpleImageTextView created with the root view's
            // context, using 16sp text and the task icon.
            val taskViews = root.context.run {
                task.taskList.map {
                    SimpleImageTextView(this).apply {
                        text = it
                        setTextSizeInUnit(TypedValue.COMPLEX_UNIT_SP, 16f)
                        drawable = getDrawableCompat(DrawableIds.task_icon)
                        drawableWidth = this@PostponementTasksFragment.resources.getDimension(ChecklistDimens.task_icon_size)
                        // Copying the width keeps the icon square.
                        drawableHeight = drawableWidth
                        // Only bottom padding is set, rounded to whole pixels, to space the rows
                        // apart; for example a dimension of 12.6px becomes 13.
                        setPadding(
                            0,
                            0,
                            0,
                            this@PostponementTasksFragment.resources.getDimension(ChecklistDimens.task_bottom_padding).roundToInt()
                        )
                    }
                }
            }
            taskViews.forEach {
                tasksContainer.addView(it)
            }
        }
    }

    private fun bindCloseButton() {
        _binding?.ivClose?.setSafeOnClickListener {
            dismiss()
        }
    }

    private fun notifyCompleted() {
        // The callback runs before dismiss, while the fragment is still attached.
        onCompleteAction?.invoke()
        dismiss()
    }

    private fun showLoadErrorDialog() {
        // With no context, meaning the fragment is detached, no dialog is shown and the error is
        // dropped.
        context?.let {
            // Close dismisses both the alert and this fragment; Retry dismisses only the alert and
            // fetches the content again.
            it.buildAlertDialog(
                messageResId = ChecklistStrings.error_message,
                positiveButton = AlertDialogButton(
                    textRes = ChecklistStrings.close,
                    clickListener = { dialog, _ ->
                        dialog.dismiss()
                        dismiss()
                    }
                ),
                negativeButton = AlertDialogButton(
                    textRes = ChecklistStrings.retry,
                    clickListener = { dialog, _ ->
                        dialog.dismiss()
                        viewModel.getContent()
                    }
                )
            )?.show()
        }
    }

    private fun showSubmitErrorDialog() {
        context?.let {
            // The same as the load error dialog, except that Retry submits the tasks again instead
            // of reloading.
            it.buildAlertDialog(
                messageResId = ChecklistStrings.error_message,
                positiveButton = AlertDialogButton(
                    textRes = ChecklistStrings.close,
                    clickListener = { dialog, _ ->
                        dialog.dismiss()
                        dismiss()
                    }
                ),
                negativeButton = AlertDialogButton(
                    textRes = ChecklistStrings.retry,
                    clickListener = { dialog, _ ->
                        dialog.dismiss()
                        viewModel.addPostponedTasks()
                    }
                )
            )?.show()
        }
    }

    companion object {

        /**
         * Builds the fragment and stores the completion callback; without it, completing the tasks
         * only closes the dialog.
         */
        fun create(onComplete: () -> Unit) = PostponementTasksFragment().apply {
            onCompleteAction = onComplete
        }
    }
}
