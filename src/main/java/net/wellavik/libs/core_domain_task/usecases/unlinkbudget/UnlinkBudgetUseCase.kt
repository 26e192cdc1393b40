package net.wellavik.libs.core_domain_task.usecases.unlinkbudget

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

import kotlin.reflect.KClass

/**
 * Loads a budget result and converts it to the caller's requested type.
 */
interface UnlinkBudgetUseCase {
    fun <T : Any> fetchAs(budgetId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
