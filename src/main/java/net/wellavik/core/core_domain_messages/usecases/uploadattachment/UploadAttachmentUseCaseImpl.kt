/*
 * Streams upload progress from the attachment repository and reshapes each emission for callers. A
 * repository error becomes one final Unexpected failure item, because onErrorReturn emits it and
 * then completes the stream. Each success keeps its percent and converts any result it carries to
 * the requested type. Each failure has its CustomError mapped to an ErrorResponse.
 */
package net.wellavik.core.core_domain_messages.usecases.uploadattachment

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity
import net.wellavik.core.core_domain_messages.domain.repositories.AttachmentRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Progression
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class UploadAttachmentUseCaseImpl(
    private val attachmentRepository: AttachmentRepository
) : UploadAttachmentUseCase, EntityConverter {

    override fun <T : Any> uploadAttachment(
        conversationId: Int,
        attachment: File,
        attachmentType: KClass<T>
    ): Observable<Result<Progression<T>, ErrorResponse>> {
        return attachmentRepository
            .uploadAttachment(conversationId, attachment)
            .onErrorReturn { ProgressErrorMapper.apply(it) }
            .map { response ->
                when (response) {
                    is Success -> {
                        // A null result skips convert through the safe call and stays null. An
                        // exception from conversion does not end the stream: it is wrapped in
                        // Unexpected and goes through mapError like a repository failure.
                        try {
                            Success(Progression(
                                percent = response.value.percent,
                                result = response.value.result?.convert(attachmentType)
                            ))
                        } catch (e: Exception) {
                            Failure(Unexpected(
                                cause = e,
                            ).mapError())
                        }
                    }
                    is Failure -> Failure(response.error.mapError())
                }
            }
    }

    private fun CustomError.mapError(): ErrorResponse {
        // The cases are checked in order, so BadRequest is tested first and becomes the
        // attachment-specific ThrowableCauseError. NoInternet keeps its own type, and everything
        // else becomes Unexpected.
        return when (this) {
            is BadRequest -> AttachmentErrorResponse.ThrowableCauseError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }

    /**
     * The repository stream carries Progression<AttachmentEntity>, so the fallback failure is
     * typed to match it.
     */
    private object ProgressErrorMapper :
        Function<Throwable, Result<Progression<AttachmentEntity>, CustomError>> {
        override fun apply(throwable: Throwable): Result<Progression<AttachmentEntity>, CustomError> {
            return Failure(Unexpected(cause = throwable))
        }
    }
}
