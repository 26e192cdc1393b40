/*
 * Enumerates registration error outcomes as a sealed subclass of ErrorResponse, so a when over
 * them can be exhaustive. Every case overrides cause, so ErrorResponse must declare it open or
 * abstract. AuthError, UnknownError, TimeoutError, OfflineError and RateLimitError have no
 * default, so callers must pass a cause, even null; the other seven default it to null.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class RegisterState : ErrorResponse() {
    class AuthError(override val cause: Throwable?) : RegisterState()
    class CancelledError(override val cause: Throwable? = null) : RegisterState()
    class UnknownError(override val cause: Throwable?) : RegisterState()
    class ValidationError(override val cause: Throwable? = null) : RegisterState()
    class DataError(override val cause: Throwable? = null) : RegisterState()
    class ServerError(override val cause: Throwable? = null) : RegisterState()
    class ConnectionError(override val cause: Throwable? = null) : RegisterState()
    class TimeoutError(override val cause: Throwable?) : RegisterState()
    class ParseError(override val cause: Throwable? = null) : RegisterState()
    class OfflineError(override val cause: Throwable?) : RegisterState()
    class SessionError(override val cause: Throwable? = null) : RegisterState()
    class RateLimitError(override val cause: Throwable?) : RegisterState()
}
