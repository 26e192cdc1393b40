/*
 * Contract for uploading an image file as an invitation cover, emitting a Result holding either a
 * String or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.uploadinvitationcover

import io.reactivex.Single
import java.io.File
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface UploadInvitationCoverUseCase {
    fun uploadInvitationCover(imageFile: File): Single<Result<String, ErrorResponse>>
}
