package net.wellavik.libs.core_domain_task.domain.repositories

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity

/**
 * Repository for a single task's detail, returned as a Result so callers branch on failure instead
 * of catching.
 */
interface TaskDetailRepository {
    /**
     * Unlinks the budget from the task and returns the task detail.
     */
    fun unlinkBudget(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>

    /**
     * Links the budget to the task and returns the task detail.
     */
    fun linkBudget(budgetId: Int, taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
}
