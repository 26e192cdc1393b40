/*
 * Contract for fetching the expense list converted to a type the caller chooses, with failures
 * reported as ErrorResponse values.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpenselist

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetExpenseListUseCase {
    fun <T : Any> fetchExpenseList(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
