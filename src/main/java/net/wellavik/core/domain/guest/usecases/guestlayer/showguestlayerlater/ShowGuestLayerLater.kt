/*
 * Declares an invokable use case that asks for the guest layer to be shown later, returning a
 * Boolean Result.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface ShowGuestLayerLater {

    operator fun invoke(): Single<Result<Boolean, ErrorResponse>>
}
