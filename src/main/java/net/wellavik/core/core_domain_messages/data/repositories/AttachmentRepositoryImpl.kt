/*
 * Adapts the upload progress stream from RemoteMessagesService into AttachmentEntity progress for
 * one conversation. Each emitted Result is mapped on its own: failures pass through unchanged, and
 * successes keep their percent while any remote attachment is converted.
 */
package net.wellavik.core.core_domain_messages.data.repositories

import io.reactivex.Observable
import java.io.File
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteMessagesService
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity
import net.wellavik.core.core_domain_messages.domain.repositories.AttachmentRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Progression
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class AttachmentRepositoryImpl(
        private val remoteDS: RemoteMessagesService
) :AttachmentRepository,EntityConverter {

    override fun uploadAttachment(conversationId: Int, file: File): Observable<Result<Progression<AttachmentEntity>, CustomError>> {
        return remoteDS.uploadAttachment(conversationId,file).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        val progression = result.value
                        // The result is nullable, so a progression without one keeps its percent
                        // with a null entity, and convert runs only once a remote attachment is
                        // present.
                        Success(Progression(progression.percent, progression.result?.convert(AttachmentEntity::class)))
                    }catch (exception:Exception){
                        // Catching here turns a conversion error into a Failure emission instead
                        // of an onError that would end the Observable.
                        Failure(Unexpected(cause = exception))
                    }
                }
            }
        }
    }
}
