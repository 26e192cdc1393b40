/*
 * Declares adding an expense, with the result converted to a type the caller chooses and any
 * failure reported as an ErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.addexpense

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

import kotlin.reflect.KClass

interface AddExpenseUseCase {

    fun <T: Any>addExpense(
        title: String,
        categoryId: Int,
        amount: Float,
        classType: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
