/*
 * Sealed ErrorResponse subtype whose NotFound case holds an optional cause that defaults to null.
 */
package net.wellavik.core.domain.guest.usecases.getlistoflists

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ListError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : ListError()
}
