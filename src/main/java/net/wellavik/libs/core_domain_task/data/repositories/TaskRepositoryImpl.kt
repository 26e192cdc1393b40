/*
 * Backs the task repository with the remote task data source for listing, detail, create, update,
 * delete, complete, incomplete, notes, postponement and the task form. Calls that return a Boolean
 * result hand back the remote Single without mapping. Calls that return remote entities are mapped
 * inside Single.map by a mapper object, a private extension function, or the convert method from
 * EntityConverter. Each mapper object and private extension keeps the Success/Failure split: a
 * failure keeps its error and a success has its value converted. The class keeps no state of its
 * own, so its methods can be called in any order.
 */
package net.wellavik.libs.core_domain_task.data.repositories

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskListResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.PostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class TaskRepositoryImpl(
    private val remoteDS: RemoteTaskDataSource,
) : TaskRepository, EntityConverter {

    /**
     * This object is public, so it can be reused outside this class. It builds a new Failure
     * carrying the same error instead of returning the original instance.
     */
    object TaskListMapper : Function<Result<RemoteTaskListResponseEntity, CustomError>, Result<TaskListResponseEntity, CustomError>> {
        override fun apply(response: Result<RemoteTaskListResponseEntity, CustomError>): Result<TaskListResponseEntity, CustomError> {
            return when (response) {
                is Failure -> Failure(response.error)
                is Success -> Success(response.value.toTaskListResponseEntity())
            }
        }
    }

    override fun getTaskList(): Single<Result<TaskListResponseEntity, CustomError>> {
        return remoteDS.getTaskList().map(TaskListMapper)
    }

    /**
     * Adds the postponed tasks; the Boolean result is returned without mapping.
     */
    override fun addPostponedTasks(): Single<Result<Boolean, CustomError>> {
        return remoteDS.addPostponedTasks()
    }

    override fun getPostponementInfo(): Single<Result<PostponementTaskInfoResponseEntity, CustomError>> {
        // The result is converted through EntityConverter.convert with the target class. That
        // converter, not this method, decides how fields are copied and how failures are handled.
        return remoteDS.getPostponementInfo().map { result -> result.convert(PostponementTaskInfoResponseEntity::class) }
    }

    /**
     * Follows the same pattern as TaskListMapper for a single task detail, and getTaskDetail is
     * its only user in this class.
     */
    object TaskDetailMapper : Function<Result<RemoteTaskDetailResponseEntity, CustomError>, Result<TaskDetailResponseEntity, CustomError>> {
        override fun apply(response: Result<RemoteTaskDetailResponseEntity, CustomError>): Result<TaskDetailResponseEntity, CustomError> {
            return when (response) {
                is Failure -> Failure(response.error)
                is Success -> Success(response.value.toTaskDetailResponseEntity())
            }
        }
    }

    override fun getTaskDetail(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>> {
        return remoteDS.getTaskDetail(taskId).map(TaskDetailMapper)
    }

    override fun deleteTask(taskId: Int): Single<Result<Boolean, CustomError>> {
        return remoteDS.deleteTask(taskId)
    }

    /**
     * completeTask, deleteTask and incompleteTask each return the remote Boolean result unchanged,
     * so the remote data source sets the meaning of false versus Failure.
     */
    override fun completeTask(taskId: Int): Single<Result<Boolean, CustomError>> {
        return remoteDS.completeTask(taskId)
    }

    /**
     * This posts an empty note through the remote addNote. The Boolean result comes straight from
     * that call.
     */
    override fun deleteNote(taskId: Int): Single<Result<Boolean, CustomError>> {
        return remoteDS.addNote("", taskId)
    }

    override fun incompleteTask(taskId: Int): Single<Result<Boolean, CustomError>> {
        return remoteDS.incompleteTask(taskId)
    }

    /**
     * A note is sent through the remote addNote call, with the note text as its text argument.
     */
    override fun addNote(
        text: String,
        taskId: Int,
    ): Single<Result<Boolean, CustomError>> {
        return remoteDS.addNote(text, taskId)
    }

    /**
     * createTask and updateTask both use this, so they return the same domain entity shape. A
     * failure is returned as the same instance.
     */
    private fun Result<RemoteTaskResponseEntity, CustomError>.toResponseResult(): Result<TaskResponseEntity, CustomError> {
        return when (this) {
            is Success -> Success(value.toTaskResponseEntity())
            is Failure -> this
        }
    }

    override fun createTask(
        title: String,
        description: String?,
        date: String?,
        categoryId: Int?,
        priority: Int,
    ): Single<Result<TaskResponseEntity, CustomError>> {
        // Optional fields are passed through as given, including null, so the remote data source
        // decides how an absent description, date or category is sent.
        return remoteDS
            .createTask(title, description, date, categoryId, priority)
            .map { result -> result.toResponseResult() }
    }

    override fun updateTask(
        id: Int,
        title: String,
        description: String?,
        date: String?,
        categoryId: Int?,
        priority: Int,
    ): Single<Result<TaskResponseEntity, CustomError>> {
        // The id is the first argument and must match the task being edited. The other arguments
        // follow the same order as in createTask.
        return remoteDS
            .updateTask(id, title, description, date, categoryId, priority)
            .map { result -> result.toResponseResult() }
    }

    /**
     * This mapper is private, unlike the list and detail mappers, and getTaskForm is its only
     * user.
     */
    private object TaskFormMapper : Function<Result<RemoteTaskFormResponseEntity, CustomError>, Result<TaskFormResponseEntity, CustomError>> {
        override fun apply(response: Result<RemoteTaskFormResponseEntity, CustomError>): Result<TaskFormResponseEntity, CustomError> =
            when (response) {
                is Failure -> Failure(response.error)
                is Success -> Success(response.value.toTaskFormResponseEntity())
            }
    }

    override fun getTaskForm(): Single<Result<TaskFormResponseEntity, CustomError>> =
        remoteDS.getTaskForm().map(TaskFormMapper)
}
