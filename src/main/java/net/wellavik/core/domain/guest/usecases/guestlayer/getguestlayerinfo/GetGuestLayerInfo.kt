/*
 * Declares the contract for reading guest layer info, converted to a caller-chosen type and
 * delivered as a Single Result.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetGuestLayerInfo {

    fun <T : Any> getGuestLayerInfo(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
