package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState

/**
 * Interface for TaskDetail ViewModel.
 * Defines the methods that the ViewModel should implement.
 */
interface TaskDetailViewModel {
    /**
     * The view state of the task detail screen.
     */
    val viewState: LiveData<ViewState<*>>

    /**
     * Gets the task ID.
     * 
     * @return The task ID.
     */
    val taskId: Int

    /**
     * Gets the task title.
     * 
     * @return The task title.
     */
    fun getTaskTitle(): String?

    /**
     * The page address of the detail for web tracking; null until a detail is loaded.
     */
    fun getTrackingUrl(): String?

    /**
     * Called when the screen is shown.
     */
    fun onScreenShown()

    /**
     * Called when quantity is changed.
     * 
     * @param quantity The new quantity.
     */
    fun onQuantityChanged(quantity: Int)

    /**
     * Called when note is changed.
     * 
     * @param note The new note.
     */
    fun onNoteChanged(note: String)

    /**
     * Called when clicking the save button.
     */
    fun onSaveClicked()

    /**
     * Called when clicking the cancel button.
     */
    fun onCancelClicked()

    /**
     * Called when refreshing data.
     */
    fun onRefresh()

    /**
     * Called when clicking to back.
     */
    fun onBackClicked()

    /**
     * Called when clicking to confirm
     */
    fun onConfirmClicked()

    /**
     * Called when clicking to edit
     */
    fun onEditClicked()

    /**
     * Whether the task is completed.
     */
    fun isCompleted(): Boolean

    /**
     * Called when clicking to delete
     */
    fun onDeleteClicked()

    /**
     * Called when clicking to share
     */
    fun onShareClicked()

    /**
     * Called when a task is selected to view its details.
     *
     * @param position The position of the task in the list.
     */
    fun onTaskSelected(position: Int)

    /**
     * Stores a second note value. Its relation to onNoteChanged is not set by this interface, so
     * implementations must define which one the save path reads.
     */
    fun setNote2(note: String)

    /**
     * Sets the priority as a raw Int. This interface puts no range on it, so any bound must be
     * enforced by the implementation.
     */
    fun setPriority(priority: Int)

    /**
     * Called when an option is selected.
     *
     * @param flagValue The value of the selected option.
     */
    fun onOptionSelected(flagValue: Int)

    /**
     * Called when reloading screen
     */
    fun onReloadClicked()
}
