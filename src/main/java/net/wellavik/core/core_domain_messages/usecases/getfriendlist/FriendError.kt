/*
 * Friend list error: ClientError wraps BadRequest or NotFound repository failures.
 */
package net.wellavik.core.core_domain_messages.usecases.getfriendlist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class FriendError : ErrorResponse() {
    class ClientError(override val cause: Throwable?) : FriendError()
}
