package net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * GetGuestLayerInfo in the call form the guest layer screen uses: `getInfo(type = ...)`.
 */
interface GetGuestLayerInfoUseCase : GetGuestLayerInfo {
    /**
     * This only forwards to getGuestLayerInfo, and T is fixed by the KClass passed in.
     */
    operator fun <T : Any> invoke(type: KClass<T>): Single<Result<T, ErrorResponse>> = getGuestLayerInfo(type)
}
