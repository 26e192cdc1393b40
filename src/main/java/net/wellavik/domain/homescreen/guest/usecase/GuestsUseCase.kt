/*
 * Declares fetching the guest app card, given a boolean flag.
 */
package net.wellavik.domain.homescreen.guest.usecase

import io.reactivex.Single
import net.wellavik.domain.homescreen.guest.GuestsAppEntity

interface GuestsUseCase {
    fun fetchGuests(isEnabled: Boolean): Single<GuestsAppEntity>
}
