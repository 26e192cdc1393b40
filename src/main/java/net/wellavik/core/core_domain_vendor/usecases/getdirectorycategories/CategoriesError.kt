/*
 * Error type reported when the category lookup fails with NotFound or BadRequest, keeping that
 * error as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class CategoriesError : ErrorResponse() {

    class CategoriesCausedError(override val cause: Throwable) : CategoriesError()

}
