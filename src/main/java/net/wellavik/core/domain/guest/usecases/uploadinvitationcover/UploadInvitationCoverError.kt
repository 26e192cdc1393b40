/*
 * Error results specific to uploading an invitation cover; BadRequestError wraps a causing
 * throwable that may be null.
 */
package net.wellavik.core.domain.guest.usecases.uploadinvitationcover

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class UploadInvitationCoverError : ErrorResponse() {
    class BadRequestError(override val cause: Throwable?) : UploadInvitationCoverError()
}
