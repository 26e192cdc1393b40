package net.wellavik.libraries.base.classes

/** Errors of the use cases, as the screens read them; each use case adds its own kinds. */
abstract class ErrorResponse : Throwable() {
    /**
     * Data classes, so two errors with equal causes compare equal.
     */
    data class NoInternet(override val cause: Throwable? = null) : ErrorResponse()
    data class Unexpected(override val cause: Throwable? = null) : ErrorResponse()
}
