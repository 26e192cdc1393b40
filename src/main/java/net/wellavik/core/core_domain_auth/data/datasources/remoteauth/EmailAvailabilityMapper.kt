/*
 * Maps a remote result to a boolean outcome in which a BadRequest error counts as an answer rather
 * than a failure. A Failure carrying BadRequest becomes Success(false), and any other Failure
 * passes through. Every non-Failure becomes Success(true). RemoteAuthDataSourceImpl applies it to
 * password-reset requests.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.functions.Function
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

object EmailAvailabilityMapper : Function<Result<out RemoteResponse, out CustomError>, Result<Any, CustomError>> {

    override fun apply(result: Result<out RemoteResponse, out CustomError>): Result<Any, CustomError> =
        when (result) {
            is Failure -> {
                // Should return false in case is a bad request error
                val error = result.error
                (if (error is BadRequest) null else result as Result<Any, CustomError>) ?: Success(false)
            }
            else -> Success(true)
        }
}
