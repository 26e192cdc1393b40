/*
 * Declares the contract for persisting a GuestLayerInfoInput; the Single emits a Result whose
 * Boolean success value comes from the repository.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface SaveGuestLayerInfo {
    fun saveGuestLayerInfo(
        input: GuestLayerInfoInput
    ): Single<Result<Boolean, ErrorResponse>>
}
