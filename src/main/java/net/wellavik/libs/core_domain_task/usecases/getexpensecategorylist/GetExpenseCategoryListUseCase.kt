/*
 * Declares loading expense categories, each converted to a caller-chosen class, as a Single list
 * result.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetExpenseCategoryListUseCase {

    fun <T: Any> execute(type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
