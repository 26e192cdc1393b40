/*
 * Fetches concierge status converted to a caller-chosen type; failures arrive as ErrorResponse
 * values inside Result.
 */
package net.wellavik.core.core_domain_messages.usecases.getconciergestatus

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetConciergeStatusUseCase {
    operator fun <T : Any> invoke(input: GetConciergeStatusInput, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
