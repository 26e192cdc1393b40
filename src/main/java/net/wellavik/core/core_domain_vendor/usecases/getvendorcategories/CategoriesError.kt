/*
 * Errors of the category fetch; its one case holds an optional cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getvendorcategories

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class CategoriesError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : CategoriesError()
}
