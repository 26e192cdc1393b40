package net.wellavik.libs.core_domain_task.usecases.unlinkbudget

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

import kotlin.reflect.KClass

/**
 * Unlinks the budget from the task and converts the result to the caller's requested type.
 */
interface UnlinkBudgetUseCase {
    fun <T : Any> fetchAs(taskId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
