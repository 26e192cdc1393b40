package net.wellavik.core.domain.guest.domain.repositories

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.NewGuestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.PendingGuestEntity
import net.wellavik.core.domain.guest.domain.entities.home.GuestHomeEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.ImportGuestInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * The bulk calls take lists of guest ids and report overall success as one Boolean.
 */
interface GuestRepository {
    fun getGuestHome(): Single<Result<GuestHomeEntity, CustomError>>

    fun searchGuests(query: String): Single<Result<List<GuestEntity>, CustomError>>

    fun getPendingGuest(): Single<Result<PendingGuestEntity, CustomError>>

    fun confirmGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    /**
     * eventId may be null.
     */
    fun getNewGuestForm(eventId: Int?): Single<Result<NewGuestFormEntity, CustomError>>

    fun createGuest(input: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>>

    /**
     * Uses the same input type as createGuest; guestId picks the guest to change.
     */
    fun updateGuest(guestId: Int, input: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>>

    fun deleteGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    fun resendGuestsInvitation(guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    fun moveGuestsToGroup(guestIds: List<Int>, groupId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Uses one table and one seat for every guest in the list.
     */
    fun assignGuestsToTable(guestIds: List<Int>, tableId: Int, seat: Int): Single<Result<Boolean, CustomError>>

    fun updateGuestsSeating(guestIds: List<Int>, tableId: Int, seat: Int): Single<Result<Boolean, CustomError>>

    fun setGuestsAttending(guestIds: List<Int>, status: Int): Single<Result<Boolean, CustomError>>

    /**
     * Sets both mealOptionId and mealId on every listed guest.
     */
    fun updateGuestsMeal(guestIds: List<Int>, mealOptionId: Int, mealId: Int): Single<Result<Boolean, CustomError>>

    fun importGuests(input: ImportGuestInput): Single<Result<Boolean, CustomError>>
}
