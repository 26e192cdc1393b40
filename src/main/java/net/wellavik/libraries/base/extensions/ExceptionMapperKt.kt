/*
 * Turns an HTTP status or backend error code, together with the exception that came with it, into
 * a CustomError subtype; any code not listed becomes Unexpected.
 */
package net.wellavik.libraries.base.extensions

import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected

fun toCustomError(httpCode: Int, exception: Throwable): CustomError =
    when (httpCode) {
        400 -> BadRequest(
            cause = exception
        )
        401 -> Unauthorized(
            cause = exception
        )
        404 -> NotFound(
            cause = exception
        )
        // These codes become BadRequest carrying the code as its reference, unlike the plain 400
        // case, which has none.
        20590, 20591, 20592, 20593 -> BadRequest(
            reference = httpCode,
            cause = exception
        )
        26000,
        26010,
        26020,
        26100 -> BadRequest(
            reference = httpCode,
            cause = exception
        )
        30000 -> BadRequest(
            reference = httpCode,
            cause = exception
        )
        else -> Unexpected(
            cause = exception
        )
    }

/**
 * Under this JVM name, the receiver is passed on as the code to the top-level function.
 */
@JvmName("toCustomErrorOf")
fun Int.toCustomError(exception: Throwable): CustomError = toCustomError(this, exception)
