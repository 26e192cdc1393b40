/*
 * Rewraps a Result whose error is some subtype of CustomError as a Result typed with CustomError
 * itself, so it can be passed straight to map on a Single.
 */
package net.wellavik.core.domain.guest.data.repositories

import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

object BooleanResultMapper : Function<Result<Boolean, out CustomError>, Result<Boolean, CustomError>> {
    /**
     * A Success is rebuilt holding the same Boolean, and a Failure is returned unchanged with its
     * original error, so only the declared type is widened.
     */
    override fun apply(t: Result<Boolean, out CustomError>): Result<Boolean, CustomError> = when (t) {
        is Success -> try {
            Success(t.value)
        } catch (error: Exception) {
            // Any exception raised while rebuilding becomes Failure(Unexpected), keeping the
            // exception as its cause.
            Failure(Unexpected(cause = error))
        }
        is Failure -> t
    }

}
