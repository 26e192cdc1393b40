package net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * SaveGuestLayerInfo in the call form the guest layer screen uses: `saveInfo(input = ...)`.
 */
interface SaveGuestLayerInfoUseCase : SaveGuestLayerInfo {
    /**
     * This only forwards to saveGuestLayerInfo, so both call forms return the same Single.
     */
    operator fun invoke(input: GuestLayerInfoInput): Single<Result<Boolean, ErrorResponse>> = saveGuestLayerInfo(input)
}
