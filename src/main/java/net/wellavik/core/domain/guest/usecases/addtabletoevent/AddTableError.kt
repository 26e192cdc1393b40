/*
 * Defines the add-table failure type, which carries a cause as an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addtabletoevent

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddTableError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : AddTableError()
}
