/*
 * Loads deals and converts them into a caller-chosen type T, reporting failures as ErrorResponse.
 */
package net.wellavik.core.core_domain_deal.usecases.getalldeals

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetAllDealsUseCase {
    fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
