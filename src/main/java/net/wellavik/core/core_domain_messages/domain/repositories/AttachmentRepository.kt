/*
 * Declares a file upload into a conversation whose Observable emits results, each wrapping either
 * a Progression of the AttachmentEntity or a CustomError.
 */
package net.wellavik.core.core_domain_messages.domain.repositories

import io.reactivex.Observable
import java.io.File
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Progression
import net.wellavik.libraries.base.classes.Result

interface AttachmentRepository {
    fun uploadAttachment(
        conversationId: Int,
        attachment: File
    ): Observable<Result<Progression<AttachmentEntity>, CustomError>>
}
