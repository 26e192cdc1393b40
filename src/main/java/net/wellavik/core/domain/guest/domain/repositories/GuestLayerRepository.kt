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
    fun getInfo(): Single<Result<GuestLayerInfoEntity, CustomError>>

    fun saveInfo(input: GuestLayerInfoInput): Single<Result<Boolean, CustomError>>

    /**
     * Asks for the guest layer to be shown later; reports only whether that succeeded.
     */
    fun showGuestLayerLater(): Single<Result<Boolean, CustomError>>
}
