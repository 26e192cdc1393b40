/*
 * Error response for editing event settings; its only case keeps the originating throwable as
 * cause.
 */
package net.wellavik.core.domain.guest.usecases.editeventsetting

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class EditEventSettingErrorResponse : ErrorResponse() {

    class EditEventSettingCauseError(override val cause: Throwable) : EditEventSettingErrorResponse()
}
