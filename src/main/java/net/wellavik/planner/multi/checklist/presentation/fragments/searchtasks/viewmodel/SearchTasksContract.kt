/*
 * Declares the operations the search tasks screen's view model offers: view state, title search,
 * change tracking and task toggling.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState

interface SearchTasksContract {
    fun getViewState(): LiveData<ViewState<*>>
    fun search(searchText: String)
    fun hasChanges(): Boolean
    fun toggleTask(taskId: Int)
}
