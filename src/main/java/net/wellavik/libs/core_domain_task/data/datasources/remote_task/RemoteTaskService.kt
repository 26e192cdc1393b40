/*
 * Retrofit endpoint that PATCHes a task's status, with the id in the path and the status as a
 * query parameter.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Path
import retrofit2.http.PATCH
import retrofit2.http.Query

internal interface RemoteTaskService {

    @PATCH("tools/main/tasks/{taskId}")
    fun updateTaskStatus(
        @Path("taskId") id: Int,
        @Query("status") status: Int
    ): Single<Response<Any>>
}
