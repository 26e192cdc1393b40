/*
 * Contract for fetching event tracking info converted to a caller-chosen type, with failures
 * carried inside the Result.
 */
package net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface TrackingInfoSource {
    fun <T : Any> getTrackingInfo(type: KClass<T>): Single<Result<T, ErrorResponse>>

}
