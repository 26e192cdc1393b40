/*
 * Saves guest layer info through the repository and reshapes its result for callers. A thrown
 * error is first turned into Failure(Unexpected). Every Failure is then rewrapped as
 * ErrorResponse.Unexpected holding the whole CustomError, while Success passes through unchanged
 * with the repository's Boolean.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class SaveGuestLayerInfoImpl(
    private val repository: GuestLayerRepository
) : SaveGuestLayerInfoUseCase {

    override fun saveGuestLayerInfo(
        input: GuestLayerInfoInput
    ): Single<Result<Boolean, ErrorResponse>> {
        return repository
            .saveInfo(input)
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
                // Both branches end as ErrorResponse-typed Results, so the repository's
                // CustomError type does not reach callers.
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
