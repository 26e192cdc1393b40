/*
 * Retrofit endpoint posting a form-encoded completed field, default 1, to the URL given as action;
 * the Void response carries no body.
 */
package net.wellavik.core.core_domain_linkslayer.data.datasources.remote

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface LinksApiService {

    @FormUrlEncoded
    @POST
    fun linksLayerShowed(
        @Url action: String,
        @Field("completed") completed: Int = 1
    ): Single<Response<Void>>
}
