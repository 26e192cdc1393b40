package net.wellavik.libs.core_domain_task.domain.repositories

import io.reactivex.t

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.domain.entities.PostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity

/**
 * Task operations; every call emits a Result carrying a CustomError on failure.
 */
interface TaskRepository {
    fun getTaskList(): t<Result<TaskListResponseEntity, CustomError>>

    /**
     * Emits whether tasks may be postponed, as a Boolean inside the Result.
     */
    fun canPostponeTasks(): t<Result<Boolean, CustomError>>

    fun getPostponementInfo(): t<Result<PostponementTaskInfoResponseEntity, CustomError>>

    fun getTaskDetail(id: Int): t<Result<TaskDetailResponseEntity, CustomError>>

    /**
     * Delete, complete, reopen, archive and addNote all report only a Boolean outcome, with no
     * task returned.
     */
    fun deleteTask(id: Int): t<Result<Boolean, CustomError>>

    fun completeTask(id: Int): t<Result<Boolean, CustomError>>

    fun reopenTask(id: Int): t<Result<Boolean, CustomError>>

    fun archiveTask(id: Int): t<Result<Boolean, CustomError>>

    fun addNote(text: String, id: Int): t<Result<Boolean, CustomError>>

    /**
     * The due date is passed as a String and priority as a plain Int; assignedExpenseIds is a
     * single nullable Int despite the plural name.
     */
    fun createTask(
        title: String,
        description: String,
        dueDate: String,
        assignedExpenseIds: Int?,
        priority: Int
    ): t<Result<TaskResponseEntity, CustomError>>

    /**
     * Same fields as createTask plus the id of the task to change; emits the saved
     * TaskResponseEntity.
     */
    fun updateTask(
        id: Int,
        title: String,
        description: String,
        dueDate: String,
        assignedExpenseIds: Int?,
        priority: Int
    ): t<Result<TaskResponseEntity, CustomError>>

    fun getTaskForm(): t<Result<TaskFormResponseEntity, CustomError>>
}
