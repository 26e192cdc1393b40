package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import retrofit2.http.Path
import retrofit2.http.n
import retrofit2.http.t

internal interface RemoteTaskService {

    /**
     * The status is sent as a query parameter, not in the request body.
     */
    @n("tools/main/tasks/{taskId}")
    fun updateTaskStatus(
        @Path("taskId") id: Int,
        @t("status") status: Int
    ): io.reactivex.t<retrofit2.t<Any?>>
}
