/*
 * Declares Retrofit calls that read and patch the profile on the same tools/editFront path and
 * upload avatar and cover images as multipart posts.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.ProfileData
import net.wellavik.data.network.models.homescreen.UpdateAvatarImageData
import net.wellavik.data.network.models.homescreen.UpdateCoverImageData
import net.wellavik.data.network.models.homescreen.UpdateProfileData

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface ProfileService {

    @GET("tools/editFront")
    fun getProfile(): Single<ProfileData>

    /**
     * The map is sent as the PATCH body, and its keys decide which fields the request carries.
     */
    @PATCH("tools/editFront")
    fun updateProfile(@Body profile: Map<String, @JvmSuppressWildcards Any>): Single<UpdateProfileData>

    /**
     * The avatar upload adds a role part beside the file, and the caller builds both parts.
     */
    @Multipart
    @POST("tools/main/upload/avatar")
    fun uploadAvatar(@Part file: MultipartBody.Part, @Part("role") role: RequestBody): Single<UpdateAvatarImageData>

    /**
     * The cover upload sends only the file part.
     */
    @Multipart
    @POST("tools/main/upload/background")
    fun uploadCover(@Part file: MultipartBody.Part): Single<UpdateCoverImageData>
}
