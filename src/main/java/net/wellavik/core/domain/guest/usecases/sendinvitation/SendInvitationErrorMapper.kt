/*
 * Turns any error emitted by the repository Single into a successful Single holding
 * Failure(Unexpected) with the original throwable as its cause. Downstream steps then see a Result
 * value rather than an error signal.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitation

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object SendInvitationErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
    override fun apply(exception: Throwable) = Single.just(
        Failure<Unexpected>(
            Unexpected(cause = exception)
        )
    )
}
