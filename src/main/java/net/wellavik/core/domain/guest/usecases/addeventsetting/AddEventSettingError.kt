/*
 * Error cases specific to adding an event setting, each wrapping its original cause.
 */
package net.wellavik.core.domain.guest.usecases.addeventsetting

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddEventSettingError : ErrorResponse() {
    class RequestFailure(override val cause: Throwable) : AddEventSettingError()
}
