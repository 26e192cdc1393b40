/*
 * Google-specific errors: NoCredential marks an authorization that returned no usable credential,
 * and Cancelled marks a sign-in that was dismissed.
 */
package net.wellavik.libs.lib_oauth.managers.google

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class GoogleError : ErrorResponse() {
    internal sealed class SignInError : GoogleError() {
        object Cancelled : SignInError()
        class NoCredential(requestedAccessCode: Boolean) : SignInError()
    }
}
