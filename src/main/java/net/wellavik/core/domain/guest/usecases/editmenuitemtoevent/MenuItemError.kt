/*
 * Error for menu item edits that the repository rejects as NotFound or BadRequest.
 */
package net.wellavik.core.domain.guest.usecases.editmenuitemtoevent

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class MenuItemError : ErrorResponse() {
    class MenuItemCause(override val cause: Throwable) : MenuItemError()
}
