/*
 * Reads guest layer info from the repository and converts the entity to whatever type the caller
 * passes. Thrown repository errors are first folded into a Failure, so a single map step handles
 * every outcome. That step converts successes, and it turns each failure, including a failed
 * conversion, into ErrorResponse.Unexpected.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.entities.guestlayer.GuestLayerInfoEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class GetGuestLayerInfoImpl(
    private val repository: GuestLayerRepository
) : GetGuestLayerInfoUseCase, EntityConverter {

    override fun <T : Any> getGuestLayerInfo(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository
            .getInfo()
            .onErrorResumeNext {
                Single.just(
                    Failure(
                        Unexpected(
                            cause = it
                        )
                    ) as Result<GuestLayerInfoEntity, CustomError>
                )
            }.map {
                // For a Failure, only the CustomError's cause is passed on to
                // ErrorResponse.Unexpected, so the error wrapper itself is dropped.
                when (it) {
                    is Success -> {
                        // A conversion exception becomes a Failure rather than an error signal, so
                        // subscribers only ever receive Results.
                        try {
                            Success(
                                it.value.convert(type)
                            )
                        } catch (e: Exception) {
                            Failure(
                                ErrorResponse.Unexpected(
                                    e
                                )
                            )
                        }
                    }
                    is Failure -> Failure(
                        ErrorResponse.Unexpected(
                            it.error.cause
                        )
                    )
                }
            }
    }
}
