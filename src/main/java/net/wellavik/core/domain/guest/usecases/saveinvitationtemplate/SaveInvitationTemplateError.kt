/*
 * Defines the error returned when adding or editing an invitation template fails, with an optional
 * cause.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SaveInvitationTemplateError : ErrorResponse() {
    data class NotSaved(override val cause: Throwable? = null) : SaveInvitationTemplateError()
}
