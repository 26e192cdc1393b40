/*
 * Declares attachment upload as a stream of progress results. The caller passes the class the
 * upload result should be converted to, and errors arrive as ErrorResponse values.
 */
package net.wellavik.core.core_domain_messages.usecases.uploadattachment

import io.reactivex.Observable
import java.io.File
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Progression
import net.wellavik.libraries.base.classes.Result

interface UploadAttachmentUseCase {
    fun <T : Any> uploadAttachment(
        conversationId: Int,
        attachment: File,
        attachmentType: KClass<T>
    ): Observable<Result<Progression<T>, ErrorResponse>>
}
