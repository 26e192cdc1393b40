/*
 * Lists the failures of the task detail screen as ErrorResponse subclasses, one per operation.
 * They cover loading the detail, changing status, deleting the task, adding or deleting notes,
 * linking or unlinking a budget or category, and subscribing to a deal. Each may carry the
 * underlying Throwable as cause, which defaults to null.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class TaskDetailError : ErrorResponse() {
    internal data class DetailNotFound(override val cause: Throwable? = null) : TaskDetailError()
    /**
     * Keeps the completed flag alongside the cause, so a handler can tell which status change
     * failed.
     */
    internal data class StatusNotChanged(
        val completed: Boolean,
        override val cause: Throwable? = null
    ) : TaskDetailError()
    internal data class TaskNotDeleted(override val cause: Throwable? = null) : TaskDetailError()
    internal data class NoteNotAdded(override val cause: Throwable? = null) : TaskDetailError()
    internal data class NoteNotDeleted(override val cause: Throwable? = null) : TaskDetailError()
    internal data class BudgetNotLinked(override val cause: Throwable? = null) : TaskDetailError()
    internal data class BudgetNotUnlinked(override val cause: Throwable? = null) : TaskDetailError()
    internal data class CategoryNotLinked(override val cause: Throwable? = null) : TaskDetailError()
    internal data class CategoryNotUnlinked(override val cause: Throwable? = null) : TaskDetailError()
    internal data class DealNotSubscribed(override val cause: Throwable? = null) : TaskDetailError()
}
