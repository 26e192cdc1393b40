/*
 * Links and unlinks a budget on a task through the remote data source and maps the returned task
 * detail into its domain form. Both calls share one private conversion, which turns a successful
 * remote detail into the domain entity and passes a failure through unchanged.
 */
package net.wellavik.libs.core_domain_task.data.repositories

import io.reactivex.Single
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailRepository

class TaskDetailRepositoryImpl(
    private val remoteDS: RemoteTaskDataSource,
) : TaskDetailRepository {

    private fun Result<RemoteTaskDetailResponseEntity, CustomError>.toDomainResult():
        Result<TaskDetailResponseEntity, CustomError> =
        when (this) {
            is Success -> Success(value.toTaskDetailResponseEntity())
            is Failure -> this
        }

    override fun unlinkBudget(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>> =
        remoteDS.unlinkBudget(taskId).map { result -> result.toDomainResult() }

    /**
     * budgetId comes first here and is forwarded in that same order, matching the order the remote
     * linkBudget takes.
     */
    override fun linkBudget(
        budgetId: Int,
        taskId: Int,
    ): Single<Result<TaskDetailResponseEntity, CustomError>> =
        remoteDS.linkBudget(budgetId, taskId).map { result -> result.toDomainResult() }
}
