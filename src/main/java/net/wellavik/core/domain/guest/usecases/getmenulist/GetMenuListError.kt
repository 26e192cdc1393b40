/*
 * Errors specific to loading a menu list; GetMenuCauseError extends NotFound, so a check for
 * NotFound also matches it.
 */
package net.wellavik.core.domain.guest.usecases.getmenulist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetMenuListError : ErrorResponse() {
    open class NotFound(override val cause: Throwable? = null) : GetMenuListError()
    class GetMenuCauseError(cause: Throwable? = null) : NotFound(cause)
}
