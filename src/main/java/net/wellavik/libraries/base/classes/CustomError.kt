package net.wellavik.libraries.base.classes

/** Errors of the data layer, by the kind of failure the backend or the device gave. */
sealed class CustomError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** A request the backend refused; [reference] is the backend's own error code where it gave one. */
class BadRequest(val reference: Int? = null, cause: Throwable? = null, message: String? = null) :
    CustomError(message, cause)

class NoInternet(cause: Throwable? = null) : CustomError(null, cause)

class NotFound(cause: Throwable? = null, message: String? = null) : CustomError(message, cause) {
    /**
     * A single string is taken as the message; the cause stays null.
     */
    constructor(message: String) : this(null, message)
}

class Unauthorized(cause: Throwable? = null) : CustomError(null, cause)

class Unexpected(cause: Throwable? = null) : CustomError(null, cause) {
    /**
     * Without a cause, the message becomes a plain Throwable used as cause; both null leave no
     * cause.
     */
    constructor(message: String?, cause: Throwable?) : this(cause ?: message?.let(::Throwable))
}
