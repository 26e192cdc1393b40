package net.wellavik.libs.core_domain_task.usecases.linkbudget

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetLinkBudgetUseCase {

    /**
     * Links the budget to the task and returns the task detail, converted to the requested type.
     */
    fun <T : Any> fetchLinkBudget(budgetId: Int, taskId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
