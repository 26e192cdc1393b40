/*
 * Errors for a failed event setting form lookup, each keeping its cause.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingforminfo

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetEventSettingFormInfoError : ErrorResponse() {
    open class EventSettingFormInfoNotFoundError(override val cause: Throwable) : GetEventSettingFormInfoError()
    /**
     * This is the subclass the use case emits for NotFound, so a check against the open parent
     * also matches it.
     */
    class NotFound(cause: Throwable) : EventSettingFormInfoNotFoundError(cause)
}
