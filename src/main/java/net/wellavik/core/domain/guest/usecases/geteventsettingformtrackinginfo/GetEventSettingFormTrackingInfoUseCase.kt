/*
 * Contract for loading event setting form tracking info converted to a caller-chosen type, emitted
 * once as a Result holding that type or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetEventSettingFormTrackingInfoUseCase {

    fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
