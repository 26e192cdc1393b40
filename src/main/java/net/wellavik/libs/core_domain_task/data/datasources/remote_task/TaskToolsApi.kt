/*
 * Declares the Retrofit endpoints for checklist tasks: the home list, task create, read, update
 * and delete, notes, links to vendor categories and budgets, budget creation and postponed tasks.
 * Each call returns an RxJava Single of a Retrofit Response, so HTTP error statuses arrive as
 * emitted responses, not as Single errors. Most bodies are wrapped in PojoResponse; the Any-typed
 * calls only report status. Form-encoded calls send @Field values in the body, and {taskId}
 * segments take their value from the @Path argument.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import io.reactivex.Single
import net.wellavik.libraries.base.classes.PojoResponse
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemotePostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TaskToolsApi {

    @GET("checklist/home")
    fun getHome(): Single<Response<PojoResponse<RemoteTaskListResponseEntity>>>

    /**
     * Returns a bare Response because only the status code is used.
     */
    @POST("checklist/addPostponedTasks")
    fun addPostponedTasks(): Single<Response<Any>>

    /**
     * Retrofit leaves null description, date or period out of the form body, so the server sees
     * those fields as absent; title and category are always sent.
     */
    @POST("checklist/task")
    @FormUrlEncoded
    fun createTask(
        @Field("title") title: String,
        @Field("description") description: String?,
        @Field("date") date: String?,
        @Field("period") period: Int?,
        @Field("category") category: Int
    ): Single<Response<PojoResponse<RemoteTaskResponseEntity>>>

    @GET("checklist/task/{taskId}")
    fun getTask(@Path("taskId") taskId: Int):
        Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    @GET("checklist/task/form")
    fun getTaskForm():
        Single<Response<PojoResponse<RemoteTaskFormResponseEntity>>>

    @GET("checklist/task/{taskId}/form")
    fun getTaskFormForTask(
        @Path("taskId") taskId: Int?
    ):
        Single<Response<PojoResponse<RemoteTaskFormResponseEntity>>>

    /**
     * Linking and unlinking use the same URL and differ only by POST versus DELETE; both return
     * the task detail entity as it stands after the change.
     */
    @POST("checklist/task/{taskId}/vendor/category/link")
    @FormUrlEncoded
    fun linkVendorCategory(
        @Field("idCategory") categoryId: Int,
        @Path("taskId") taskId: Int
    ): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    @DELETE("checklist/task/{taskId}/vendor/category/link")
    fun unlinkVendorCategory(
        @Path("taskId") taskId: Int
    ): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    @POST("checklist/task/{taskId}/budget/link")
    @FormUrlEncoded
    fun linkBudget(
        @Field("idBudget") budgetId: Int,
        @Path("taskId") taskId: Int
    ): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    @DELETE("checklist/task/{taskId}/budget/link")
    fun unlinkBudget(
        @Path("taskId") taskId: Int
    ): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    /**
     * Sends the same fields as createTask with the id placed in the path, and omits null optional
     * fields the same way.
     */
    @PUT("checklist/task/{taskId}")
    @FormUrlEncoded
    fun updateTask(
        @Path("taskId") taskId: Int,
        @Field("title") title: String,
        @Field("description") description: String?,
        @Field("date") date: String?,
        @Field("period") period: Int?,
        @Field("category") category: Int
    ): Single<Response<PojoResponse<RemoteTaskResponseEntity>>>

    /**
     * There is no PojoResponse wrapper here, so callers judge success from the response status
     * rather than from a parsed body.
     */
    @POST("checklist/task/{taskId}/note")
    @FormUrlEncoded
    fun addNote(
        @Field("text") text: String,
        @Path("taskId") taskId: Int
    ): Single<Response<Any>>

    @DELETE("checklist/task/{taskId}")
    fun deleteTask(
        @Path("taskId") taskId: Int
    ): Single<Response<Any>>

    /**
     * estimatedCost is written into the form using its string form, for example 1500f is sent as
     * 1500.0.
     */
    @POST("checklist/task/budget")
    @FormUrlEncoded
    fun createBudget(
        @Field("title") title: String,
        @Field("categoryId") categoryId: Int,
        @Field("estimatedCost") estimatedCost: Float
    ): Single<Response<PojoResponse<RemoteBudgetEntity>>>

    /**
     * The form endpoint returns the whole expense list entity, while the next endpoint returns
     * only its nested Budget items as a plain list.
     */
    @GET("checklist/task/budget/categories/form")
    fun getBudgetCategoriesForm(): Single<Response<PojoResponse<RemoteExpenseListEntity>>>

    @GET("checklist/task/budget/categories")
    fun getBudgetCategories(): Single<Response<PojoResponse<List<RemoteExpenseListEntity.Budget>>>>

    @GET("checklist/postponedModal")
    fun getPostponedModal(): Single<Response<PojoResponse<RemotePostponementTaskInfoResponseEntity>>>
}
