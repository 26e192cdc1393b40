/*
 * Shows a dialog that searches a list of tasks handed in through its arguments and lets the user
 * tick tasks or pick one. Each non-empty query typed goes to the view model, and its TasksLoaded
 * content states refill the adapter, while an emptied input clears the adapter directly. The
 * adapter's check callback goes back to the view model. Its row click and the clear button both go
 * through finishWithResult, which reports changes, dismisses and then reports any picked id. The
 * keyboard opens on resume, closes on pause and closes when the list is dragged.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.StyleIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistSearchBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter.TaskAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.model.SearchTasksState
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel.SearchTasksContract
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel.SearchTasksViewModel
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class SearchTasksFragment : DialogFragment() {

    /**
     * Set only between onViewCreated and onDestroyView, and every use goes through a null-safe
     * call, so callbacks that arrive without a view skip their work.
     */
    private var binding: ChecklistSearchBinding? = null

    /**
     * Built lazily from the tasks read from the arguments newInstance sets, so a dialog the system
     * recreates keeps them, and the category flag too.
     */
    private val viewModel: SearchTasksContract by lazy { getViewModel<SearchTasksViewModel>(parameters = { parametersOf(tasks) }) }
    /**
     * Reads the category flag once, on the first access from setupViews; missing arguments give
     * false.
     */
    private val adapter by lazy { get<TaskAdapter>().apply { showingCategory = arguments?.getBoolean(SHOWING_CATEGORY) ?: false } }
    /**
     * Missing arguments or a null JSON string give an empty list rather than an error; Gson parses
     * into an array, which is then turned into a List.
     */
    private val tasks by lazy { Gson().fromJson(arguments?.getString(TASKS), Array<TaskItem>::class.java)?.toList().orEmpty() }

    var onDoneListener: (() -> Unit)? = null
    /**
     * Receives the id of the tapped task and runs only after dismiss has been called.
     */
    var onItemSelectedListener: ((Int) -> Unit)? = null

    companion object {
        private const val TASKS = "tasks"
        private const val SHOWING_CATEGORY = "showingCategory"

        /**
         * The tasks (as JSON, as their banners hold raw JSON) and the category flag go in the
         * arguments; the listeners are plain fields, which the host sets again on a recreated dialog.
         */
        fun newInstance(tasks: List<TaskItem>, showingCategory: Boolean) = SearchTasksFragment().apply {
            arguments = Bundle().apply {
                putString(TASKS, Gson().toJson(tasks))
                putBoolean(SHOWING_CATEGORY, showingCategory)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built in onCreateDialog, so it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.searchDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ChecklistLayouts.searchTasks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupViews and observeViewState, which read the binding.
        binding = ChecklistSearchBinding.bind(view)

        setupViews()
        observeViewState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, so coming back to the dialog reopens the keyboard on the search
        // input.
        showKeyboard()
    }

    private fun observeViewState() {
        // Only Content states are acted on; loading or other ViewState kinds are ignored.
        viewModel.getViewState().observe(this) {
            when (it) {
                is ViewState.Content<*> -> applyContent(it)
                else -> Unit
            }
        }
    }

    /**
     * Content whose value is not TasksLoaded is dropped without touching the list.
     */
    private fun applyContent(content: ViewState.Content<*>) {
        (content.value as? SearchTasksState.TasksLoaded)?.let { adapter.replaceTasks(it.tasks) }
    }

    private fun setupViews() {
        binding?.clearButton?.setSafeOnClickListener { finishWithResult(null) }
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit. For example, typing "ab" calls search("a") and then
            // search("ab"), and deleting back to empty clears the adapter without calling the view
            // model.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s.toString().let {
                    if (it.isNotEmpty()) viewModel.search(it) else adapter.clearTasks()
                }
            }
        })
        binding?.resultsList?.apply {
            adapter = this@SearchTasksFragment.adapter.apply {
                // Toggles recorded here are what hasChanges later reports when the dialog closes.
                checkListener = { viewModel.toggleTask(it) }
                itemClickListener = { finishWithResult(it) }
            }
        }
        binding?.resultsList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag hides the keyboard; settling or programmatic scrolls leave it
                // open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideKeyboard()
            }
        })
    }

    /**
     * onDoneListener runs before dismiss and only if the view model has changes, and
     * onItemSelectedListener runs after it; a null id from the clear button only closes.
     */
    private fun finishWithResult(taskId: Int?) {
        hideKeyboard()
        if (viewModel.hasChanges()) onDoneListener?.invoke()
        dismiss()
        taskId?.let { onItemSelectedListener?.invoke(it) }
    }

    private fun hideKeyboard() {
        // Does nothing when the view or the context is already gone.
        binding?.searchInput?.let { input -> context?.hideKeyboard(input) }
    }

    private fun showKeyboard() {
        binding?.searchInput?.let { input -> context?.showKeyboard(input) }
    }

}
