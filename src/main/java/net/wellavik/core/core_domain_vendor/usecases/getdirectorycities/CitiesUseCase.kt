/*
 * Contract for fetching cities that match a CityRequest, converted into a caller-chosen type T.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface CitiesUseCase {

    fun <T : Any> execute(input: CityRequest, type: KClass<T>): Single<Result<T, ErrorResponse>>

}
