/*
 * Declares the budget and expense data operations. Each is delivered as one RxJava Single emitting
 * a Result that holds either the entity or a CustomError. AddExpenseUseCaseImpl calls createBudget
 * to add an expense.
 */
package net.wellavik.libs.core_domain_task.domain.repositories

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity

interface BudgetRepository {
    fun getExpenses(): Single<Result<ExpenseListEntity, CustomError>>

    fun createBudget(title: String, categoryId: Int, amount: Float): Single<Result<BudgetEntity, CustomError>>

    fun getBudgets(): Single<Result<List<ExpenseListEntity.Budget>, CustomError>>
}
