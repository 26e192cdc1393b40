/*
 * Reduces a sign-up validation result to pass or fail. Anything other than a Failure becomes
 * Success(true), with the body dropped. A Failure is returned as is, cast to the Result<Any,
 * CustomError> output type.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.functions.Function
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

object ValidationResultMapper : Function<Result<out RemoteResponse, out CustomError>, Result<Any, CustomError>> {

    override fun apply(result: Result<out RemoteResponse, out CustomError>): Result<Any, CustomError> =
        when (result) {
            !is Failure -> Success(true)
            else -> result as Result<Any, CustomError>
        }
}
