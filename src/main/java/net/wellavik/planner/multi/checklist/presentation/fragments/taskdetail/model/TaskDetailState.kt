/*
 * Models the states of the task detail screen. Three objects without data stand for loading,
 * success and failure. Data classes carry the loaded detail, a pending status change, an item's
 * completion, an updated deal list or vendor categories.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model

import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory

sealed class TaskDetailState {
    internal object LoadingState : TaskDetailState()
    internal object SuccessState : TaskDetailState()
    internal object FailureState : TaskDetailState()
    
    internal data class Detail(val detail: TaskDetailResponse) : TaskDetailState()
    internal data class WaitingTaskStatus(val toCompleted: Boolean) : TaskDetailState()
    internal data class ItemState(val completed: Boolean) : TaskDetailState()
    internal data class UpdateDeals(val deals: List<Deal>) : TaskDetailState()
    internal data class VendorCategoriesState(val categories: List<VendorCategory>) : TaskDetailState()
}
