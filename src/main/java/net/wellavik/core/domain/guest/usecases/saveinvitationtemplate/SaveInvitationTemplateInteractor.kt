/*
 * Adds or edits invitation templates through WebsiteRepository and converts the saved entity to
 * the caller's requested class. Each call first converts the input, then calls the repository.
 * Stream errors become Failure values through AddFailureMapper or EditFailureMapper. A map step
 * then reshapes every outcome into Result<T, ErrorResponse>. Callers therefore get failures as
 * emitted values rather than as error signals. The one exception is an error thrown outside these
 * guarded steps.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationTemplateInput
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class SaveInvitationTemplateInteractor(
    private val guestRsvpRepository: WebsiteRepository
) : SaveInvitationTemplateUseCase, EntityConverter {
    override fun <T : Any> addInvitationTemplate(
        input: SaveInvitationTemplateInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // This try only catches exceptions thrown while the stream is being built, such as from
        // converting the input or from the repository call itself. Errors emitted later go to
        // onErrorResumeNext instead.
        return try {
            guestRsvpRepository.createInvitationTemplate(
                input.convert(InvitationTemplateInput::class)
            )
                .onErrorResumeNext(AddFailureMapper)
                .map {
                    // A repository Failure has its CustomError remapped. A Success has its entity
                    // converted to type, and the inner try turns a conversion exception into
                    // NotSaved instead of letting it escape map as an error signal.
                    when (it) {
                        is Failure -> Failure(mapCustomError(it.error))
                        is Success -> {
                            try {
                                Success(it.value.convert(type))
                            } catch (e: Exception) {
                                Failure(SaveInvitationTemplateError.NotSaved(e))
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            Single.just(
                Failure(SaveInvitationTemplateError.NotSaved(e))
            )
        }
    }

    /**
     * Follows the same flow as addInvitationTemplate, but passes the template id to
     * updateInvitationTemplate and uses EditFailureMapper.
     */
    override fun <T : Any> editInvitationTemplate(
        id: Int,
        input: SaveInvitationTemplateInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return try {
            guestRsvpRepository.updateInvitationTemplate(
                id,
                input.convert(InvitationTemplateInput::class)
            )
                .onErrorResumeNext(EditFailureMapper)
                .map {
                    when (it) {
                        is Failure -> Failure(mapCustomError(it.error))
                        is Success -> {
                            try {
                                Success(it.value.convert(type))
                            } catch (e: Exception) {
                                Failure(SaveInvitationTemplateError.NotSaved(e))
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            Single.just(
                Failure(SaveInvitationTemplateError.NotSaved(e))
            )
        }
    }

    /**
     * NoInternet keeps its own ErrorResponse, so callers can tell an offline state from other
     * failures. Every other CustomError becomes NotSaved with that error as cause. This includes
     * the Unexpected produced by the failure mappers.
     */
    private fun mapCustomError(e: CustomError): ErrorResponse {
        return when (e) {
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> SaveInvitationTemplateError.NotSaved(e)
        }
    }
}
