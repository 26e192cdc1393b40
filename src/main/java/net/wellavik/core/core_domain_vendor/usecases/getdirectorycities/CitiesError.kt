/*
 * Error type reported when the city lookup fails with NotFound or BadRequest, keeping that error
 * as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class CitiesError : ErrorResponse() {

    class CitiesCausedError(override val cause: Throwable) : CitiesError()

}
