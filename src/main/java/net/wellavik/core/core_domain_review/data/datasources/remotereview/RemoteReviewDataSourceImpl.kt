/*
 * Sends a review through Retrofit and turns each outcome into a Result rather than a stream error.
 * sendReview gets the API from httpClient and apiUrl and converts the input to form fields.
 * withNetworkCheck then either maps the HTTP response with toResult or emits NoInternet. Non-2xx
 * status codes go through toCustomError, and thrown errors become Unexpected.
 */
package net.wellavik.core.core_domain_review.data.datasources.remotereview

import io.reactivex.Single
import net.wellavik.core.core_domain_review.data.datasources.remotereview.model.RemoteSendReviewInput
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import retrofit2.Response

class RemoteReviewDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val networkManager: Validatable,
) : RemoteReviewDataSource, EntityConverter {

    override fun sendReview(input: RemoteSendReviewInput): Single<Result<Boolean, CustomError>> {
        // The Retrofit Single is lazy, so building it here sends nothing until something
        // subscribes.
        val single = getApi().sendReview(input.toFieldMap())
        return single.withNetworkCheck()
    }

    // Without network the request is not made and a NoInternet failure is emitted instead
    private fun Single<Response<Void>>.withNetworkCheck(): Single<Result<Boolean, CustomError>> {
        // isValid() is read once, when sendReview is called, not at subscription, so a Single that
        // is kept and subscribed later still reflects the earlier network state.
        return if (networkManager.isValid()) {
            // onErrorReturn catches transport exceptions and anything thrown in toResult, so
            // subscribers only ever see a Success or a Failure value.
            this.map { it.toResult() }
                .onErrorReturn { Failure(Unexpected(cause = it)) }
        } else {
            Single.just(Failure(NoInternet()))
        }
    }

    private fun getApi(): RemoteReviewApi {
        // A RemoteReviewApi bound to apiUrl is requested from httpClient on every call, and this
        // class keeps no instance.
        return httpClient.createService(RemoteReviewApi::class.java, apiUrl)
    }

    private fun Response<Void>.toResult(): Result<Boolean, CustomError> {
        return if (isSuccessful) {
            Success(true)
        } else {
            // The message is the error body's toString, or null when there is no error body. For
            // example, a 404 response becomes Failure(NotFound) carrying this throwable.
            val errorException = Throwable(errorBody()?.toString())
            Failure(this.code().toCustomError(errorException))
        }
    }

    // Maps an HTTP status code to the matching error
    private fun Int.toCustomError(ex: Throwable): CustomError {
        return when(this) {
            400 -> BadRequest(cause = ex)
            401 -> Unauthorized(cause = ex)
            404 -> NotFound(cause = ex)
            else -> Unexpected(cause = ex)
        }
    }
}
