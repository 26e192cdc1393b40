package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import io.reactivex.t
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

    fun getTaskDetailByIds(
        taskId: Int,
        weddingId: Int
    ): t<Result<RemoteTaskDetailResponseEntity, CustomError>>

    fun getTaskDetail(taskId: Int)
    : t<Result<RemoteTaskDetailResponseEntity, CustomError>>

    fun getTaskDetailForBudget(
        taskId: Int,
        budgetId: Int
    ): t<Result<RemoteTaskDetailResponseEntity, CustomError>>

    fun getTaskDetailSummary(taskId: Int)
            : t<Result<RemoteTaskDetailResponseEntity, CustomError>>

    fun getTaskDetailHistory(taskId: Int)
            : t<Result<RemoteTaskDetailResponseEntity, CustomError>>

    /**
     * Passing null asks for form data without an existing task, as when creating a new one.
     */
    fun getTaskFormData(taskId: Int? = null)
            : t<Result<RemoteTaskFormResponseEntity, CustomError>>

    fun getTaskList(): t<Result<RemoteTaskListResponseEntity, CustomError>>

    /**
     * A null reminder or budgetId leaves that field unset; weddingId is always required.
     */
    fun createTask(
        name: String,
        description: String,
        reminder: String?,
        budgetId: Int?,
        weddingId: Int,
    ): t<Result<RemoteTaskResponseEntity, CustomError>>

    fun updateTask(
        taskId: Int,
        name: String,
        description: String,
        reminder: String?,
        budgetId: Int?,
        weddingId: Int,
    ): t<Result<RemoteTaskResponseEntity, CustomError>>

    /**
     * The Boolean results report success of the call; failures come back as CustomError inside
     * Result rather than as stream errors.
     */
    fun updateTaskName(name: String, taskId: Int): t<Result<Boolean, CustomError>>

    fun completeTask(taskId: Int): t<Result<Boolean, CustomError>>

    fun deleteTask(taskId: Int): t<Result<Boolean, CustomError>>

    fun archiveTask(taskId: Int): t<Result<Boolean, CustomError>>

    fun getExpenseList(): t<Result<RemoteExpenseListEntity, CustomError>>

    fun getBudgetList(): t<Result<List<RemoteExpenseListEntity.Budget>, CustomError>>

    /**
     * The budget amount is a Float, so large or fractional values may lose precision.
     */
    fun createBudget(
        name: String,
        taskId: Int,
        budget: Float,
    ): t<Result<RemoteBudgetEntity, CustomError>>

    fun canEditTasks(): t<Result<Boolean, CustomError>>

    fun getPostponementInfo(): t<Result<RemotePostponementTaskInfoResponseEntity, CustomError>>

}
