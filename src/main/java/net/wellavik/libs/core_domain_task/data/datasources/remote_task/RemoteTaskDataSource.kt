/*
 * Declares the remote operations on tasks, their linked budgets and vendor categories, notes,
 * expenses, budgets and postponement. Each call returns an RxJava Single that carries a Result
 * holding either the response entity or a CustomError. Link, unlink and detail calls all yield the
 * task detail entity. Create and update yield the task entity, while notes, completion, deletion
 * and postponement yield only a Boolean.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import io.reactivex.Single
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemotePostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity

/**
 * Actions related to the remote source regarding tasks, budgets and expenses
 */
interface RemoteTaskDataSource {

    /**
     * Takes the budget id first and the task id second. Swapping them still compiles, since both
     * are Int.
     */
    fun linkBudget(
        budgetId: Int,
        taskId: Int
    ): Single<Result<RemoteTaskDetailResponseEntity, CustomError>>

    fun getTaskDetail(taskId: Int)
    : Single<Result<RemoteTaskDetailResponseEntity, CustomError>>

    /**
     * Uses the same argument order as linkBudget: the category id first, then the task id.
     */
    fun linkVendorCategory(
        categoryId: Int,
        taskId: Int
    ): Single<Result<RemoteTaskDetailResponseEntity, CustomError>>

    /**
     * Only the task id is needed, because a task carries at most what this call removes, judging
     * by the missing budget id.
     */
    fun unlinkBudget(taskId: Int)
            : Single<Result<RemoteTaskDetailResponseEntity, CustomError>>

    fun unlinkVendorCategory(taskId: Int)
            : Single<Result<RemoteTaskDetailResponseEntity, CustomError>>

    /**
     * taskId is optional and defaults to null, so callers may omit it.
     */
    fun getTaskForm(taskId: Int? = null)
            : Single<Result<RemoteTaskFormResponseEntity, CustomError>>

    fun getTaskList(): Single<Result<RemoteTaskListResponseEntity, CustomError>>

    /**
     * A null description, date or period leaves that field unset; category is always required.
     */
    fun createTask(
        title: String,
        description: String?,
        date: String?,
        period: Int?,
        category: Int,
    ): Single<Result<RemoteTaskResponseEntity, CustomError>>

    /**
     * Takes the same fields as createTask plus the id of the task to change, with the same
     * nullable description, date and period.
     */
    fun updateTask(
        taskId: Int,
        title: String,
        description: String?,
        date: String?,
        period: Int?,
        category: Int,
    ): Single<Result<RemoteTaskResponseEntity, CustomError>>

    fun addNote(text: String, taskId: Int): Single<Result<Boolean, CustomError>>

    fun completeTask(taskId: Int): Single<Result<Boolean, CustomError>>

    fun deleteTask(taskId: Int): Single<Result<Boolean, CustomError>>

    fun incompleteTask(taskId: Int): Single<Result<Boolean, CustomError>>

    fun getExpenseList(): Single<Result<RemoteExpenseListEntity, CustomError>>

    /**
     * Returns the budgets on their own, as a list of the Budget type nested in the expense list
     * entity.
     */
    fun getBudgetList(): Single<Result<List<RemoteExpenseListEntity.Budget>, CustomError>>

    /**
     * The budget amount is a Float and is sent together with a name and the task it belongs to.
     */
    fun createBudget(
        name: String,
        taskId: Int,
        budget: Float,
    ): Single<Result<RemoteBudgetEntity, CustomError>>

    /**
     * Takes no arguments, so the request is not tied to any single task.
     */
    fun addPostponedTasks(): Single<Result<Boolean, CustomError>>

    fun getPostponementInfo(): Single<Result<RemotePostponementTaskInfoResponseEntity, CustomError>>

}
