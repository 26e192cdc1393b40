package net.wellavik.core.domain.guest.data.repositories

import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

/**
 * Maps a Boolean result to itself: Failure passes through and Success is rewrapped, with any
 * exception turned into an Unexpected Failure.
 */
internal object BooleanResultMapper : Function<Result<Boolean, CustomError>, Result<Boolean, CustomError>> {
    override fun apply(remoteResult: Result<Boolean, CustomError>): Result<Boolean, CustomError> {
        return when (remoteResult) {
            is Failure -> remoteResult
            is Success -> {
                try {
                    Success(remoteResult.value)
                } catch (error: Exception) {
                    Failure(Unexpected(cause = error))
                }
            }
        }
    }
}
