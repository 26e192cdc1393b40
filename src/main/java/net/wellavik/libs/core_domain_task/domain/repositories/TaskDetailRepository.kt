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
     * Looks the detail up by the task's id alone.
     */
    fun getTaskDetail(id: Int): Single<Result<TaskDetailResponseEntity, CustomError>>

    /**
     * Variant keyed on both a task id and a budget id.
     */
    fun getTaskDetailByIds(budgetId: Int, taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
}
