/*
 * Declares Retrofit calls to list tasks and to patch a single task's status.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.TaskData
import net.wellavik.data.network.models.homescreen.UpdatedTaskData

import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface TasksService {

    @GET("tools/main/tasks")
    fun getTasks(): Single<TaskData>

    /**
     * The status=1 query is fixed in the path template, so this call can only set that one value.
     */
    @PATCH("tools/main/tasks/{id}?status=1")
    fun updateTaskStatus(@Path("id") taskId: Int): Single<UpdatedTaskData>
}
