/*
 * Fetches chat status for a user and partner from the remote API and turns the HTTP response into
 * a Result. mapWithNetworkCheck returns NoInternet when the network manager reports the network as
 * invalid. toResult unpacks the response envelope and converts each failure into a CustomError
 * built with the HTTP status code.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteChatEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services.ConciergeStatusService
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PojoResponseAndError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.extensions.toCustomError
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import retrofit2.Response

class RemoteChatDataSourceImpl(
    private val httpClient: HttpClient,
    private val coreApiUrl: String,
    private val networkManager: Validatable,
) : RemoteChatDataSource {

    /**
     * This is a custom getter with no backing field, so each access asks httpClient to create the
     * service again.
     */
    private val service
        get() = httpClient
            .createService(
                ConciergeStatusService::class.java,
                coreApiUrl,
            )

    override fun fetchChat(
        userId: String,
        partnerId: String,
        token: String,
    ): Single<Result<RemoteChatEntity, CustomError>> {
        // The network check runs when fetchChat is called, not when the returned Single is
        // subscribed.
        return service
            .getConciergeStatus(userId, partnerId, token)
            .mapWithNetworkCheck()
    }

    // Maps the response only when the network is available; otherwise fails with NoInternet
    private fun <T> Single<Response<PojoResponseAndError<T>>>.mapWithNetworkCheck(): Single<Result<T, CustomError>> =
        if (networkManager.isValid()) { map { it.toResult() } } else { Single.just(Failure(NoInternet())) }

    // Converts the HTTP response into a Result, mapping any failure to a CustomError
    private fun <T> Response<PojoResponseAndError<T>>.toResult(): Result<T, CustomError> {
        return try {
            // Non-2xx statuses fail here, and the error body's toString becomes the exception
            // message.
            if (!this.isSuccessful) throw Exception(this.errorBody()?.toString())

            val body = this.body() ?: throw NotFound()

            when (body.error) {
                // A body that has no error but also no response is treated as NotFound, the same
                // as a missing body.
                null -> Success((body.response ?: throw NotFound()))
                else -> throw Exception(body.error?.message ?: "Unexpected error")
            }
        } catch (e: Exception) {
            // code() supplies the HTTP status, so a 500 response passes 500 together with the
            // exception raised above.
            Failure(toCustomError(code(), e))
        }
    }
}
