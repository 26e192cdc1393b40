package net.wellavik.core.domain.guest.domain.repositories

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.guestlayer.GuestLayerInfoEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface GuestLayerRepository {
    /**
     * Takes no id, so the call works on the current user's guest layer.
     */
    fun getGuestLayerInfo(): Single<Result<GuestLayerInfoEntity, CustomError>>

    fun updateGuestLayerInfo(input: GuestLayerInfoInput): Single<Result<Boolean, CustomError>>

    /**
     * Reports only whether the reset succeeded, not the resulting state.
     */
    fun resetGuestLayer(): Single<Result<Boolean, CustomError>>
}
