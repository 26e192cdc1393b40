/*
 * Retrofit interface for the auth endpoints: email validation, sign-in, sign-up validation and
 * multipart sign-up. Every call returns a Single of the whole Retrofit Response, so a non-2xx
 * reply arrives as a success carrying its status and error body, and only transport failures
 * become Single errors.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteAuthResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface RemoteAuthService {
    @FormUrlEncoded
    @POST("auth/email/validate")
    fun validateEmail(
        @Field("mail") email: String
    ): Single<Response<RemoteResponse>>

    @FormUrlEncoded
    @POST("auth/signin")
    fun signIn(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): Single<Response<RemoteAuthResponse>>

    @FormUrlEncoded
    @POST("auth/signup/validate")
    fun validateSignUp(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): Single<Response<RemoteResponse>>

    /**
     * The PartMap carries the text fields; a null avatar adds no file part.
     */
    @Multipart
    @POST("auth/signup")
    fun signUp(
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part avatar: MultipartBody.Part?
    ): Single<Response<RemoteAuthResponse>>
}
