package net.wellavik.libs.core_domain_task.domain.repositories

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity

/**
 * Data source matching TaskDetailRepository's two lookups, so a repository can delegate to it one
 * to one.
 */
interface TaskDetailDataSource {
        fun getTaskDetail(id: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
        fun getTaskDetailByIds(taskId: Int, budgetId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
    }
