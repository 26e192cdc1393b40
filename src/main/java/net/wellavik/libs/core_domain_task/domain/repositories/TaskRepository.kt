/*
 * Declares the task operations the task use cases depend on: listing, detail, postponement, notes,
 * completion state, creation, update and form data. Each call returns one RxJava Single whose
 * Result carries either a payload or a CustomError. Callers such as AddNoteUseCaseImpl therefore
 * map that error into their own ErrorResponse and also handle stream errors separately.
 */
package net.wellavik.libs.core_domain_task.domain.repositories

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.domain.entities.PostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity

interface TaskRepository {
    fun getTaskList(): Single<Result<TaskListResponseEntity, CustomError>>

    /**
     * Adds the postponed tasks; emits whether the call succeeded, as a Boolean inside the Result.
     */
    fun addPostponedTasks(): Single<Result<Boolean, CustomError>>

    fun getPostponementInfo(): Single<Result<PostponementTaskInfoResponseEntity, CustomError>>

    fun getTaskDetail(id: Int): Single<Result<TaskDetailResponseEntity, CustomError>>

    /**
     * Delete, complete, deleteNote, incompleteTask and addNote all report only a Boolean outcome, with no
     * task returned.
     */
    fun deleteTask(id: Int): Single<Result<Boolean, CustomError>>

    fun completeTask(id: Int): Single<Result<Boolean, CustomError>>

    fun deleteNote(id: Int): Single<Result<Boolean, CustomError>>

    fun incompleteTask(id: Int): Single<Result<Boolean, CustomError>>

    fun addNote(text: String, id: Int): Single<Result<Boolean, CustomError>>

    /**
     * Both createTask and updateTask take description, dueDate and assignedExpenseIds as nullable,
     * so those may be omitted while title and priority must always be given; updateTask also takes
     * the id of the task to change.
     */
    fun createTask(
        title: String,
        description: String?,
        dueDate: String?,
        assignedExpenseIds: Int?,
        priority: Int
    ): Single<Result<TaskResponseEntity, CustomError>>

    fun updateTask(
        id: Int,
        title: String,
        description: String?,
        dueDate: String?,
        assignedExpenseIds: Int?,
        priority: Int
    ): Single<Result<TaskResponseEntity, CustomError>>

    fun getTaskForm(): Single<Result<TaskFormResponseEntity, CustomError>>
}
