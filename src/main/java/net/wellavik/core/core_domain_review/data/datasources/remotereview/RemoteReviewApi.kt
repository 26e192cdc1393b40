/*
 * Retrofit interface that posts a review as a form-encoded body to the android/review path and
 * yields only the raw response.
 */
package net.wellavik.core.core_domain_review.data.datasources.remotereview

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RemoteReviewApi {

    @FormUrlEncoded
    @POST("android/review")
    fun sendReview(@FieldMap body: Map<String, @JvmSuppressWildcards Any>): Single<Response<Void>>
}
