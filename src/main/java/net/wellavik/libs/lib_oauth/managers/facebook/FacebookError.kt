/*
 * Facebook-specific error results; Cancelled marks a login that was cancelled.
 */
package net.wellavik.libs.lib_oauth.managers.facebook

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class FacebookError : ErrorResponse() {
    object Cancelled : FacebookError()
}
