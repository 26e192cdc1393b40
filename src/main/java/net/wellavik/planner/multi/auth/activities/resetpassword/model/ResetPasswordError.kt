/*
 * Sealed error type for the password-reset flow, with one unexpected-error case whose cause is
 * optional.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ResetPasswordError : ErrorResponse() {

    class UnexpectedError(override val cause: Throwable? = null) : ResetPasswordError()
}
