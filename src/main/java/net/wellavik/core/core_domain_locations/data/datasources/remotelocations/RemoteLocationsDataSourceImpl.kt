/*
 * Fetches countries and city search results over HTTP and turns each outcome into a Result. Every
 * call builds a new Retrofit service and checks connectivity before the request runs. It then maps
 * the Response to Success or to a CustomError, using the HTTP status and any error block in the
 * body, and finally removes the PojoResult wrapper from successful values.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations

import io.reactivex.Single
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCityEntity
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCountryEntity
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteResponse
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PojoResult
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import okhttp3.ResponseBody
import retrofit2.Response

internal class RemoteLocationsDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val networkManager: Validatable
) : RemoteLocationsDataSource {
    override fun getCountries(): Single<Result<List<RemoteCountryEntity>, CustomError>> {
        return executeRequest(
            createService().getCountries()
        ).map { result ->
            result.toFinalResult()
        }
    }

    override fun searchCities(
        searchText: String,
        countryId: String
    ): Single<Result<List<RemoteCityEntity>, CustomError>> {
        return executeRequest(
            createService().searchCities(searchText, countryId)
        ).map { it.toFinalResult() }
    }

    /**
     * Connectivity is checked when this method runs, not when the Single is subscribed. When it is
     * offline, the request Single is never subscribed and NoInternet is returned.
     */
    private fun <T : Any> executeRequest(request: Single<Response<T>>): Single<Result<T, CustomError>> = when (networkManager.isValid()) {
        true -> request.map { it.toResult() }
        false -> Single.just(Failure(NoInternet()))
    }

    private fun createService(): LocationsService = httpClient.createService(LocationsService::class.java, apiUrl)

    /**
     * Only the inner result field of PojoResult is kept; a Failure is returned as it is.
     */
    private fun <T : Any> Result<PojoResult<T>, out CustomError>.toFinalResult(): Result<T, CustomError> {
        return when (this) {
            is Success -> Success(this.value.result)
            is Failure -> this
        }
    }

    private fun <T : Any> Response<T>.toResult(): Result<T, CustomError> {
        return when (this.isSuccessful) {
            true -> toSuccess()
            // A status outside 2xx is mapped by its code, so 401 gives Unauthorized. The cause
            // carries the error body's toString text, or null when there is no body.
            false -> Failure(this.code().toCustomError(this.errorBody().createThrowable()))
        }
    }

    private fun ResponseBody?.createThrowable() = Throwable(this?.toString())

    private fun <T> Response<T>.toSuccess(): Result<T, CustomError> {
        val body = body()
        // A 2xx reply with no body counts as NotFound. A RemoteResponse body that carries an error
        // is a Failure even on 2xx. Its code is mapped like an HTTP status, so 400 gives
        // BadRequest, and a null code gives Unexpected with the error message.
        return when {
            body == null -> Failure(NotFound())
            body is RemoteResponse && body.error != null -> Failure(
                body.error.code?.toCustomError(
                    error = Throwable(body.error.message)
                ) ?: Unexpected(cause = Throwable(body.error.message))
            )

            else -> Success(body)
        }
    }

    /**
     * Only 400, 401 and 404 have their own error types; every other code, 500 included, becomes
     * Unexpected.
     */
    private fun Int.toCustomError(error: Throwable): CustomError = when (this) {
        400 -> BadRequest(cause = error)
        401 -> Unauthorized(cause = error)
        404 -> NotFound(cause = error)
        else -> Unexpected(cause = error)
    }
}
