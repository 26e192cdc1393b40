/*
 * Forwards a show-later request to the repository and normalizes its failures. Thrown errors
 * become Failure(Unexpected), and each Failure is then wrapped as ErrorResponse.Unexpected with
 * the original CustomError. Success keeps the repository's Boolean.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class ShowGuestLayerLaterImpl(
    private val repository: GuestLayerRepository
) : ShowGuestLayerLater {

    /**
     * Declared as operator invoke, so callers call an instance directly, like a function.
     */
    override fun invoke(): Single<Result<Boolean, ErrorResponse>> {
        return repository
            .showGuestLayerLater()
            .onErrorResumeNext {
                Single.just(
                    Failure(
                        Unexpected(
                            cause = it
                        )
                    ) as Result<Boolean, CustomError>
                )
            }
            .map {
                when (it) {
                    is Success -> it
                    is Failure -> Failure(
                        ErrorResponse.Unexpected(
                            it.error
                        )
                    )
                }
            }
    }
}
