/*
 * Defines the selector's sealed error type, whose one case wraps an optional Throwable cause.
 */
package net.wellavik.planner.ui.fragments.selectorsheet.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SelectorError : ErrorResponse() {
    class ThrowableError(
        override val cause: Throwable? = null
    ) : SelectorError()
}
