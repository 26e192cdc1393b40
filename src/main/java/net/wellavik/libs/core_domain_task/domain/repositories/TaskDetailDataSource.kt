package net.wellavik.libs.core_domain_task.domain.repositories

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity

/**
 * Data source matching TaskDetailRepository's unlink and link calls, for a vendor category instead
 * of a budget.
 */
interface TaskDetailDataSource {
        fun unlinkVendorCategory(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
        fun linkVendorCategory(taskId: Int, categoryId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
    }
