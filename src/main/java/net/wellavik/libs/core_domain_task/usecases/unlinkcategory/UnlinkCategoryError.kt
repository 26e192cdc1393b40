/*
 * Errors the category-unlinking use case reports; NotUnlinked carries an optional underlying
 * cause.
 */
package net.wellavik.libs.core_domain_task.usecases.unlinkcategory

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class UnlinkCategoryError : ErrorResponse() {
    data class NotUnlinked(
        override val cause: Throwable? = null
    ) : UnlinkCategoryError()
}
