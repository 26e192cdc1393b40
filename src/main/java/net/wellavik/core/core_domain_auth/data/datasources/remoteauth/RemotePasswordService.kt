/*
 * Retrofit interface with one form-encoded call that asks the server to recover the password for
 * an email, returning the whole Response in a Single.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RemotePasswordService {
    @FormUrlEncoded
    @POST("users/password/recover")
    fun recoverPassword(@Field("mail") email: String): Single<Response<RemoteResponse>>
}
