/*
 * Declares the single failure a vendor-category link reports: NotLinked, with an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.linkcategory

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetLinkCategoryError : ErrorResponse() {
    data class NotLinked(override val cause: Throwable? = null) : GetLinkCategoryError()
}
