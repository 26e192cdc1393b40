/*
 * Retrofit endpoint that posts one experiment event to mobile/events as a form-encoded body with
 * experiment, value and type fields, returning a Single of a response that has no body.
 */
package net.wellavik.core.core_domain_tracking.data.datasources.remotetracking

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface RemoteTrackingApi {
    @FormUrlEncoded
    @POST("mobile/events")
    fun trackExperiment(
        @Field("experiment") experiment: String,
        @Field("value") value: String,
        @Field("type") type: String
    ): Single<Response<Void>>
}
