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
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailDataSource

/**
 * Implements the TaskDetailDataSource contract by using the vendor category link and unlink remote
 * calls.
 */
class AlternateTaskDetailRepositoryImpl(
    private val remoteDS: RemoteTaskDataSource,
) : TaskDetailDataSource {

    private fun Result<RemoteTaskDetailResponseEntity, CustomError>.toDomainResult():
        Result<TaskDetailResponseEntity, CustomError> =
        when (this) {
            is Success -> Success(value.toTaskDetailResponseEntity())
            is Failure -> this
        }

    override fun unlinkVendorCategory(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>> =
        remoteDS.unlinkVendorCategory(taskId).map { result -> result.toDomainResult() }

    /**
     * The remote call takes categoryId before taskId. This is the reverse of this method's parameter
     * order, so keep the arguments in this order.
     */
    override fun linkVendorCategory(
        taskId: Int,
        categoryId: Int,
    ): Single<Result<TaskDetailResponseEntity, CustomError>> =
        remoteDS.linkVendorCategory(categoryId, taskId).map { result -> result.toDomainResult() }
}
