/*
 * Declares the form-encoded POST calls of the legacy app-users service, which ApiClient builds
 * with its endpoint and headers. Each method returns nothing and hands its reply or failure to the
 * Retrofit 1 callback.
 */
package net.wellavik.launcher.commons.legacycode.api

import net.wellavik.launcher.commons.legacycode.api.models.Device
import net.wellavik.launcher.commons.legacycode.api.models.Result
import retrofit.Callback
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.POST

/**
 * Legacy (Retrofit 1) app-users API: push devices, app sessions and in-app reviews.
 */
interface DataService {

    /**
     * androidId may be null, while the push token and app version are required.
     */
    @FormUrlEncoded
    @POST("/registerDevice")
    fun registerDevice(
        @Field("token") token: String,
        @Field("appVersion") appVersion: String,
        @Field("androidId") androidId: String?,
        callback: Callback<Result<Device>>
    )

    /**
     * Pairs a numeric user id with the device's push token; the token may be null.
     */
    @FormUrlEncoded
    @POST("/bindUser")
    fun bindUser(
        @Field("userId") userId: Int,
        @Field("token") token: String?,
        callback: Callback<Result<Device>>
    )

    /**
     * Only the token is sent; no user id goes with it.
     */
    @FormUrlEncoded
    @POST("/unbindUser")
    fun unbindUser(
        @Field("token") token: String?,
        callback: Callback<Result<Device>>
    )

    /**
     * sessionStart and sessionEnd are Long, while sessionTracked and userId are sent as Int.
     */
    @FormUrlEncoded
    @POST("/trackAppSession")
    fun trackAppSession(
        @Field("token") token: String?,
        @Field("appVersion") appVersion: String,
        @Field("customUserId") customUserId: String?,
        @Field("sessionTracked") sessionTracked: Int,
        @Field("os") os: String,
        @Field("osVersion") osVersion: String,
        @Field("maker") maker: String,
        @Field("model") model: String,
        @Field("userId") userId: Int,
        @Field("sessionStart") sessionStart: Long,
        @Field("sessionEnd") sessionEnd: Long,
        callback: Callback<Result<Device>>
    )

    /**
     * Every field here is a non-null String, userId included, and the reply's payload type is left
     * open.
     */
    @FormUrlEncoded
    @POST("/sendReview")
    fun sendReview(
        @Field("type") type: String,
        @Field("comments") comments: String,
        @Field("userId") userId: String,
        @Field("appVersion") appVersion: String,
        @Field("osVersion") osVersion: String,
        @Field("device") device: String,
        @Field("token") token: String,
        callback: Callback<Result<*>>
    )
}
