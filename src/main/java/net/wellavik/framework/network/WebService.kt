package net.wellavik.framework.network

import net.wellavik.launcher.commons.legacycode.api.models.Menu
import net.wellavik.launcher.commons.legacycode.api.models.Result
import net.wellavik.launcher.commons.legacycode.api.models.UploadResponse
import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Multipart
import retrofit.http.POST
import retrofit.http.Part
import retrofit.mime.TypedFile

/**
 * Legacy (Retrofit 1) endpoints of the web host: photo uploads started from web pages, and the
 * user's menu. WebUrlResolver builds it on the web base URL.
 */
interface WebService {
    /**
     * Asynchronous: the reply arrives through the callback, and an errorCode of 0 means success.
     */
    @Multipart
    @POST("/app-uploader.php")
    fun appUploader(
        @Part("file") file: TypedFile,
        @Part("type") type: String?,
        @Part("id") id: String?,
        callback: Callback<UploadResponse?>
    )

    /**
     * Asynchronous: the menu arrives wrapped in Result through the callback.
     */
    @GET("/app-menu-user.php")
    fun menuUser(callback: Callback<Result<Menu>>)
}
