/*
 * Calls two REST bases. Task status changes go to coreApiUrl through RemoteTaskService, and every
 * other call goes to toolsApiUrl through TaskToolsApi. Each method builds its service, checks
 * connectivity when the Single is built, and maps the Retrofit Response to a Result. Endpoints
 * wrapped in a PojoResponse envelope pass through toFinalResultSingle, which unwraps the envelope.
 * Status-only endpoints pass through toBooleanSingle. Both paths share toCustomError to turn an
 * HTTP status into a CustomError subtype.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import io.reactivex.Single
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PojoResponse
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemotePostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity
import retrofit2.Response

/**
 * Remote task data source that routes every call through a Retrofit service built per call, and
 * turns each response into a Result instead of letting HTTP failures reach subscribers as errors.
 */
class RemoteTaskDataSourceImpl(
    private val httpClient: HttpClient,
    private val coreApiUrl: String,
    private val toolsApiUrl: String,
    private val networkManager: Validatable
) : RemoteTaskDataSource {

    override fun getTaskList(): Single<Result<RemoteTaskListResponseEntity, CustomError>> {
        // Every PojoResponse endpoint goes through toFinalResultSingle, so offline, HTTP errors
        // and empty bodies all come back as Failure values rather than stream errors.
        return toFinalResultSingle(getToolsService().getHome())
    }

    override fun addPostponedTasks(): Single<Result<Boolean, CustomError>> {
        // Only the HTTP status matters here; any 2xx response gives true whatever its body holds.
        return toBooleanSingle(getToolsService().addPostponedTasks())
    }

    override fun createTask(
        title: String,
        description: String?,
        date: String?,
        period: Int?,
        category: Int
    ):
        Single<Result<RemoteTaskResponseEntity, CustomError>> {
        // The service and the request Single are built when this method runs, before anyone
        // subscribes. The nullable description, date and period are passed through unchanged.
        return toFinalResultSingle(getToolsService().createTask(title, description, date, period, category))
    }

    override fun getExpenseList(): Single<Result<RemoteExpenseListEntity, CustomError>> {
        return toFinalResultSingle(getToolsService().getBudgetCategoriesForm())
    }

    override fun getBudgetList():
        Single<Result<List<RemoteExpenseListEntity.Budget>, CustomError>> {
        // The unwrapped value is a list, so an empty list still arrives as Success.
        return toFinalResultSingle(getToolsService().getBudgetCategories())
    }

    override fun getTaskDetail(taskId: Int):
        Single<Result<RemoteTaskDetailResponseEntity, CustomError>> {
        return toFinalResultSingle(getToolsService().getTask(taskId))
    }

    override fun getTaskForm(taskId: Int?): Single<Result<RemoteTaskFormResponseEntity, CustomError>> {
        // A null id fetches the blank form used for creation; any other id fetches the form for
        // that task.
        val service = if (taskId == null) {
            getToolsService().getTaskForm()
        } else {
            getToolsService().getTaskFormForTask(taskId)
        }
        return toFinalResultSingle(service)
    }

    override fun linkVendorCategory(categoryId: Int, taskId: Int):
        Single<Result<RemoteTaskDetailResponseEntity, CustomError>> {
        // Link and unlink calls return the task detail as it stands after the change, read from
        // the envelope.
        return toFinalResultSingle(getToolsService().linkVendorCategory(categoryId, taskId))
    }

    override fun unlinkBudget(taskId: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>> {
        return toFinalResultSingle(getToolsService().unlinkBudget(taskId))
    }

    override fun unlinkVendorCategory(taskId: Int):
        Single<Result<RemoteTaskDetailResponseEntity, CustomError>> {
        return toFinalResultSingle(getToolsService().unlinkVendorCategory(taskId))
    }

    override fun linkBudget(budgetId: Int, taskId: Int):
        Single<Result<RemoteTaskDetailResponseEntity, CustomError>> {
        return toFinalResultSingle(getToolsService().linkBudget(budgetId, taskId))
    }

    override fun completeTask(taskId: Int): Single<Result<Boolean, CustomError>> {
        // completeTask and incompleteTask share setTaskCompleted and differ only in the status
        // they send.
        return setTaskCompleted(taskId, true)
    }

    override fun updateTask(
        taskId: Int,
        title: String,
        description: String?,
        date: String?,
        period: Int?,
        category: Int
    ): Single<Result<RemoteTaskResponseEntity, CustomError>> {
        return toFinalResultSingle(
            getToolsService().updateTask(
                taskId,
                title,
                description,
                date,
                period,
                category
            )
        )
    }

    override fun addNote(text: String, taskId: Int): Single<Result<Boolean, CustomError>> {
        // Any 2xx response gives true. The note's server-side form is not read back.
        return toBooleanSingle(getToolsService().addNote(text, taskId))
    }

    override fun deleteTask(taskId: Int): Single<Result<Boolean, CustomError>> {
        return toBooleanSingle(getToolsService().deleteTask(taskId))
    }

    override fun incompleteTask(taskId: Int): Single<Result<Boolean, CustomError>> {
        return setTaskCompleted(taskId, false)
    }

    override fun createBudget(
        title: String,
        categoryId: Int,
        estimatedCost: Float
    ): Single<Result<RemoteBudgetEntity, CustomError>> {
        // The estimated cost is passed on as a Float, with no rounding or check here.
        return toFinalResultSingle(getToolsService().createBudget(title, categoryId, estimatedCost))
    }

    override fun getPostponementInfo(): Single<Result<RemotePostponementTaskInfoResponseEntity, CustomError>> {
        return toFinalResultSingle(getToolsService().getPostponedModal())
    }

    /**
     * Task status updates go to the core API; every other call goes to the tools API.
     */
    private fun getTaskService(): RemoteTaskService = httpClient.createService(RemoteTaskService::class.java, coreApiUrl)

    /**
     * A new service is requested from httpClient on every call; this class caches nothing.
     */
    private fun getToolsService(): TaskToolsApi = httpClient.createService(
        TaskToolsApi::class.java,
        toolsApiUrl
    )

    // The status is sent as 1 when completed and 0 otherwise
    private fun setTaskCompleted(taskId: Int, isCompleted: Boolean): Single<Result<Boolean, CustomError>> {
        // For example, completeTask(7) sends updateTaskStatus(7, 1) and incompleteTask(7) sends
        // updateTaskStatus(7, 0).
        return toBooleanSingle(getTaskService().updateTaskStatus(taskId, if (isCompleted) 1 else 0))
    }

    private fun <T : Any> toResult(response: Response<T>): Result<T, CustomError> {
        // A successful status with an empty body becomes NotFound with no cause, so callers cannot
        // tell it apart from a real 404 by type alone.
        if (response.isSuccessful) {
            val result = response.body()
            return if (result != null) {
                Success(result)
            } else {
                Failure(NotFound())
            }
        }

        // The error body is only stringified, not read, so the cause message holds the body
        // object's description rather than the server's error text, and is null when there is no
        // error body.
        val error = Throwable(response.errorBody()?.toString())

        // For example, a 401 response with an error body becomes Failure(Unauthorized) whose cause
        // message is that body's toString text.
        return Failure(toCustomError(response.code(), error))
    }

    /**
     * Only 400, 401 and 404 get their own error types; every other status, including 5xx, maps to
     * Unexpected.
     */
    private fun toCustomError(code: Int, error: Throwable): CustomError {
        // The error types are chosen by exact status code, so 403 or 500 both land in Unexpected.
        return when (code) {
            400 -> BadRequest(cause = error)
            401 -> Unauthorized(cause = error)
            404 -> NotFound(cause = error)
            else -> Unexpected(cause = error)
        }
    }

    private fun <T : Any> toResultSingle(response: Single<Response<T>>):
        Single<Result<T, CustomError>> {
        // The network check runs once, when the Single is built, not when it is subscribed, so a
        // Single built offline fails with NoInternet even if the connection returns before
        // subscription.
        return if (networkManager.isValid()) {
            // Errors raised by the upstream Single itself, such as a failed connection, are not
            // mapped. They still reach subscribers as stream errors.
            response.map { toResult(it) }
        } else {
            Single.just(Failure(NoInternet()))
        }
    }

    /**
     * Unwraps the PojoResponse envelope so callers get only its response field; a Failure passes
     * through unchanged.
     */
    private fun <T : Any> toFinalResult(result: Result<PojoResponse<T>, CustomError>):
        Result<T, CustomError> {
        // A Success whose envelope has a null response field throws inside map. The Single then
        // ends in an error rather than a Failure.
        return when (result) {
            is Success -> Success(result.value.response!!)
            is Failure -> result
        }
    }

    private fun <T : Any> toFinalResultSingle(response: Single<Response<PojoResponse<T>>>):
        Single<Result<T, CustomError>> {
        // There are two steps: toResultSingle turns the HTTP response into a Result of the
        // envelope, and toFinalResult then replaces the envelope with its response field.
        return toResultSingle(response).map { toFinalResult(it) }
    }

    /**
     * Success is decided by status alone and the body is never read, so any 2xx gives true; a
     * failure never yields false but a Failure carrying the mapped error.
     */
    private fun toBooleanResult(response: Response<Any>): Result<Boolean, CustomError> {
        if (response.isSuccessful) {
            return Success(true)
        }

        // The error body is stringified exactly as in toResult, so the same cause message applies.
        val error = Throwable(response.errorBody()?.toString())

        return Failure(toCustomError(response.code(), error))
    }

    private fun toBooleanSingle(response: Single<Response<Any>>):
        Single<Result<Boolean, CustomError>> {
        // This is the same check as in toResultSingle, made when the Single is built and not when
        // it is subscribed.
        return if (networkManager.isValid()) {
            response.map { toBooleanResult(it) }
        } else {
            Single.just(Failure(NoInternet()))
        }
    }
}
