/*
 * Fetches deals and sends opt-ins over HTTP, turning each outcome into a Result. Each call builds
 * a new DealsApi service. executeWithNetworkCheck then either returns NoInternet at once when the
 * network check fails, or runs the call. On that path it maps HTTP responses to Success or a
 * CustomError chosen by status code, and maps any thrown error to Unexpected. fetchDeals then
 * takes the payload out of its response envelope, while optInDeals only re-wraps the value.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote

import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponseEntity
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PojoResponse
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import retrofit2.Response

class DealsRemoteDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val networkManager: Validatable
) : DealsRemoteDataSource {

    private fun createService(): DealsApi = httpClient.createService(DealsApi::class.java, apiUrl)

    override fun fetchDeals(): Single<Result<RemoteDealsResponseEntity, CustomError>> =
        executeWithNetworkCheck(createService().getDeals())
            .map { it.unwrap() }

    override fun optInDeals(dealIds: List<Int>): Single<Result<Any, CustomError>> =
        executeWithNetworkCheck(createService().optInDeals(dealIds))
            .map { it.toFinalResult() }

    //region Private Functions
    private fun <T> executeWithNetworkCheck(call: Single<Response<T>>): Single<Result<T, CustomError>> {
        // isValid() is read when the Single is assembled, not on subscribe, so every later
        // subscription to the returned Single reuses that one decision.
        return when (networkManager.isValid()) {
            // onErrorReturn turns any error from the call, such as an I/O failure, into
            // Failure(Unexpected), so the Single succeeds with a Result instead of erroring.
            true -> call.map<Result<T, CustomError>> { it.toResult() }
                .onErrorReturn { Failure(Unexpected(cause = it)) }
            false -> Single.just(Failure(NoInternet()))
        }
    }

    /**
     * Success is rebuilt with the same value, which only widens the static type, and Failure
     * passes through unchanged.
     */
    private fun <T> Result<T, CustomError>.toFinalResult() = when (this) {
        is Success -> Success(value)
        is Failure -> this
    }

    /**
     * Takes the deals out of the {"response": ...} envelope; an envelope without them is NotFound.
     */
    private fun <T> Result<PojoResponse<T>, CustomError>.unwrap(): Result<T, CustomError> = when (this) {
        is Success -> value.response?.let { Success(it) } ?: Failure(NotFound())
        is Failure -> this
    }

    /**
     * A 2xx response with a null body counts as NotFound. A non-2xx response wraps the error
     * body's toString() in a Throwable that becomes the error's cause, so a 401 yields
     * Failure(Unauthorized).
     */
    private fun <T> Response<T>.toResult() = when (isSuccessful) {
        true -> body()?.let { body -> Success(body) } ?: Failure(NotFound())
        else -> with(Throwable(errorBody()?.toString())) {
            Failure(code().toCustomError(this))
        }
    }

    /**
     * Only 400, 401 and 404 get dedicated errors; any other code, such as 500, becomes Unexpected.
     */
    private fun Int.toCustomError(throwable: Throwable?) = when (this) {
        400 -> BadRequest(cause = throwable)
        401 -> Unauthorized(cause = throwable)
        404 -> NotFound(cause = throwable)
        else -> Unexpected(cause = throwable)
    }
    //endregion
}
