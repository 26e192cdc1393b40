/*
 * Contract for fetching the RSVP request form converted to a caller-chosen type, with failures
 * carried inside the Result.
 */
package net.wellavik.core.domain.guest.usecases.getrsvprequestform

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface RsvpRequestFormSource {
    fun <T : Any> getRequestForm(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
