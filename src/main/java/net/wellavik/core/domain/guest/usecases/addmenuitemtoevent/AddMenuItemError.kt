/*
 * Defines the add-menu-item failure type, which carries a cause as an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addmenuitemtoevent

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddMenuItemError : ErrorResponse() {
    class AddMenuItemCause(override val cause: Throwable) : AddMenuItemError()
}
