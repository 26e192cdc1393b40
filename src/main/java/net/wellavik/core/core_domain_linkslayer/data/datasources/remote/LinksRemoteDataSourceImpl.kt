/*
 * Posts a links action through a Retrofit service built from the HTTP client and tools API URL,
 * then maps the response to a Boolean Result. Without valid connectivity, the request is never
 * subscribed and a NoInternet failure is returned instead.
 */
package net.wellavik.core.core_domain_linkslayer.data.datasources.remote

import io.reactivex.Single
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import retrofit2.Response

internal class LinksRemoteDataSourceImpl(
    private val httpClient: HttpClient,
    private val toolsApiUrl: String,
    private val networkManager: Validatable
) : LinksRemoteDataSource {

    override fun sendAction(action: String): Single<Result<Boolean, CustomError>> {
        return createService()
            .linksLayerShowed(action = action)
            .withConnectivityCheck()
    }

    private fun createService(): LinksApiService =
        httpClient.createService(LinksApiService::class.java, toolsApiUrl)

    private fun Response<Void>.toEmptyResult(): Result<Boolean, CustomError> {
        return if (isSuccessful) {
            Success(true)
        } else {
            // A non-2xx response becomes an Unexpected failure whose cause message is the error
            // body's toString, or null when there is no error body.
            Failure(Unexpected(cause = Throwable(errorBody()?.toString())))
        }
    }

    private fun Single<Response<Void>>.withConnectivityCheck(): Single<Result<Boolean, CustomError>> {
        // Connectivity is checked when sendAction is called, not when the Single is subscribed; if
        // the check fails, the request Single is dropped without being subscribed.
        return if (networkManager.isValid()) this.map { response -> response.toEmptyResult() }
        else Single.just(Failure(error = NoInternet()))
    }
}
