/*
 * Uploads an invitation cover image through InvitationRepository and reduces the result to a
 * String or an ErrorResponse. Exceptions from the repository stream are first turned into
 * Failure(Unexpected) so the map step sees them as values. Failures are then translated by
 * toErrorResponse, and successes keep only the entity's url field, so a UrlEntity becomes Success
 * of its url.
 */
package net.wellavik.core.domain.guest.usecases.uploadinvitationcover

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.File
import net.wellavik.core.domain.guest.domain.entities.common.UrlEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class UploadInvitationCoverUseCaseImpl(
    private val invitationRepository: InvitationRepository
) : UploadInvitationCoverUseCase,
    EntityConverter {

    override fun uploadInvitationCover(imageFile: File) =
        invitationRepository.uploadInvitationImage(imageFile)
            .onErrorResumeNext(UrlEntityErrorMapper)
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> Success(result.value.url)
                }
            }

    /**
     * BadRequest maps to the upload-specific error and NoInternet to the shared response. Anything
     * else, including errors caught by UrlEntityErrorMapper, becomes ErrorResponse.Unexpected
     * wrapping the original.
     */
    fun CustomError.toErrorResponse() =
        when (this) {
            is BadRequest -> UploadInvitationCoverError.BadRequestError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }

    /**
     * Emits a Failure value instead of an error signal, so downstream subscribers only need to
     * handle success.
     */
    private object UrlEntityErrorMapper : Function<Throwable, SingleSource<Result<UrlEntity, CustomError>>> {
        override fun apply(exception: Throwable): SingleSource<Result<UrlEntity, CustomError>> =
            Single.just(Failure(Unexpected(cause = exception)))
    }
}
