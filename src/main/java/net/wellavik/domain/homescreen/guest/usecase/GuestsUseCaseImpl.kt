/*
 * Requests the guest app card from the service on the IO scheduler and maps the result to
 * GuestsAppEntity.
 */
package net.wellavik.domain.homescreen.guest.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.GuestsService
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.guest.toEntity

class GuestsUseCaseImpl(private val service: GuestsService) : GuestsUseCase {

    /**
     * The flag is sent as an integer: true becomes 1 and false becomes 0.
     */
    override fun fetchGuests(isEnabled: Boolean): Single<GuestsAppEntity> = service.getGuestApp(
        isGuestAppInstalled = if (isEnabled) 1 else 0
    )
        .subscribeOn(Schedulers.io())
        .map { it.toEntity }
}
