/*
 * Reduces an auth response result to a plain outcome. Any non-Failure becomes Success(true) and
 * the response body is discarded. A Failure passes through unchanged, only cast so its type fits
 * the Result<Any, CustomError> output.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.functions.Function
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

object AuthResultMapper : Function<Result<out RemoteResponse, out CustomError>, Result<Any, CustomError>> {

    override fun apply(result: Result<out RemoteResponse, out CustomError>): Result<Any, CustomError> =
        when (result) {
            !is Failure -> Success(true)
            else -> result as Result<Any, CustomError>
        }
}
