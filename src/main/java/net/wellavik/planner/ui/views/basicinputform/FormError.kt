/*
 * Errors on which the input sheet closes and calls onDismiss instead of showing its error view.
 */
package net.wellavik.planner.ui.views.basicinputform

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class FormError : ErrorResponse() {
    class DismissError(override val cause: Throwable? = null) : FormError()
    class LoadError(override val cause: Throwable? = null) : FormError()
    class SaveError(override val cause: Throwable? = null) : FormError()
}
