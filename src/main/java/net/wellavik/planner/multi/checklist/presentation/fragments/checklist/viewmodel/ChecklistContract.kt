/*
 * Declares what the checklist screen's view model exposes and accepts. It exposes LiveData for
 * view state, header counts, the search query, the status filter and categories, plus a plain list
 * of task groups. The screen calls its actions for searching, filtering, checking, deleting or
 * restoring tasks, closing the banner, and tracking. Retry callbacks arrive through RetryListener.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface ChecklistContract : RetryListener {
    val viewStateLiveData: LiveData<ViewState<*>>
    val groupItems: List<TaskGroupItem>
    val headerLiveData: LiveData<Header>

    val searchQueryLiveData: LiveData<String>
    val statusLiveData: LiveData<ChecklistFilter>
    val categoriesLiveData: LiveData<List<String>>

    val trackingUrl: String?

    fun getPostponementBanner(): TaskResponse.PostponementBanner?

    fun getChecklistTitle(): String

    fun onSearchChanged(query: String?)

    fun setLoadingEnabled(enabled: Boolean)

    fun getAllTasks(filter: ChecklistFilter = statusLiveData.value ?: ChecklistFilter.TODO, animate: Boolean = true)

    /**
     * Uses the same default as getAllTasks, so an argument-free call reapplies the current status
     * filter.
     */
    fun filterTasksByStatus(filter: ChecklistFilter = statusLiveData.value ?: ChecklistFilter.TODO)

    fun onTaskCheckedChanged(taskId: Int, checked: Boolean)

    fun restoreTask(taskId: Int)

    fun deleteTask(taskId: Int)
    fun onTaskRemoved(taskId: Int)

    fun onPostponementBannerClosed()

    fun trackClick(eventName: String)
    fun trackSwipe(swipeId: String)
}
