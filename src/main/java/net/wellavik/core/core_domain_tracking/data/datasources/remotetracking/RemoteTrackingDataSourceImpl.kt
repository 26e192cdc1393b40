/*
 * Sends an experiment event over HTTP and turns the outcome into a Result. trackExperiment builds
 * a Retrofit service for apiUrl and calls the endpoint. It then wraps the Single in a network
 * check: when the network manager reports invalid, a NoInternet failure is emitted instead.
 * Otherwise each response becomes Success(true) or a CustomError chosen by its status code.
 * Exceptions raised by the request itself are not mapped here and reach the subscriber as stream
 * errors.
 */
package net.wellavik.core.core_domain_tracking.data.datasources.remotetracking

import io.reactivex.Single

import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient

import retrofit2.Response

internal class RemoteTrackingDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val networkManager: Validatable,
) : RemoteTrackingDataSource {

    override fun trackExperiment(
        experiment: String,
        value: String,
        type: String,
    ): Single<Result<Boolean, CustomError>> =
        with(createApi()) {
            trackExperiment(experiment, value, type).withNetworkCheck()
        }

    /**
     * A new service is created on every trackExperiment call; nothing is cached between calls.
     */
    private fun createApi() = httpClient.createService(RemoteTrackingApi::class.java, apiUrl)

    /**
     * The validity check runs once, when trackExperiment is called, not when the returned Single
     * is subscribed, so a later subscription uses that earlier answer.
     */
    private fun Single<Response<Void>>.withNetworkCheck(): Single<Result<Boolean, CustomError>> =
        if (networkManager.isValid()) {
            this.map { response -> response.toEmptyResult() }
        } else {
            Single.just(Failure(NoInternet()))
        }

    /**
     * Any 2xx status counts as success. For other statuses, errorBody()?.toString() becomes the
     * Throwable message, which is null when there is no error body.
     */
    private fun Response<Void>.toEmptyResult(): Result<Boolean, CustomError> =
        when {
            this.isSuccessful -> Success(true)
            else -> Failure(
                this.code().mapHttpError(
                    Throwable(
                        message = this.errorBody()?.toString(),
                    ),
                ),
            )
        }

    /**
     * Only 400, 401 and 404 get their own error types; for example, 403 or 500 falls to
     * Unexpected, and every branch carries the same Throwable as cause.
     */
    private fun Int.mapHttpError(error: Throwable): CustomError =
        when (this) {
            400 -> BadRequest(cause = error)
            401 -> Unauthorized(cause = error)
            404 -> NotFound(cause = error)
            else -> Unexpected(cause = error)
        }
}
