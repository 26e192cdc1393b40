package net.wellavik.libs.core_domain_task.usecases.linkbudget

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetLinkBudgetUseCase {

    /**
     * Fetches the detail for a task linked to another task, converted to the requested type.
     */
    fun <T> fetchLinkBudget(taskId: Int, linkedTaskId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
