/*
 * Use-case-specific error whose single subtype, WrappedError, exposes the wrapped Throwable as its
 * cause.
 */
package net.wellavik.core.core_domain_tracking.usecases.trackexperimentinfo

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class TrackExperimentError : ErrorResponse() {
    class WrappedError(private val error: Throwable) : TrackExperimentError() {
        override val cause: Throwable?
            get() = error
    }
}
