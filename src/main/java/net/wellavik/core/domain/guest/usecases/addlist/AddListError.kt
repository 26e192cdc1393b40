/*
 * Defines the add-list failure type, which carries a cause as an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addlist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddListError : ErrorResponse() {
    class AddListCauseError(override val cause: Throwable) : AddListError()
}
