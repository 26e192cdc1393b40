package net.wellavik.core.domain.guest.domain.repositories

import io.reactivex.t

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
    fun getGuestHome(): t<Result<GuestHomeEntity, CustomError>>

    fun searchGuests(query: String): t<Result<List<GuestEntity>, CustomError>>

    fun getPendingGuest(): t<Result<PendingGuestEntity, CustomError>>

    fun confirmGuests(guestIds: List<Int>): t<Result<Boolean, CustomError>>

    /**
     * eventId may be null.
     */
    fun getNewGuestForm(eventId: Int?): t<Result<NewGuestFormEntity, CustomError>>

    fun createGuest(input: GuestInfoInput): t<Result<GuestInfoEntity, CustomError>>

    /**
     * Uses the same input type as createGuest; guestId picks the guest to change.
     */
    fun updateGuest(guestId: Int, input: GuestInfoInput): t<Result<GuestInfoEntity, CustomError>>

    fun deleteGuests(guestIds: List<Int>): t<Result<Boolean, CustomError>>

    fun resendGuestsInvitation(guestIds: List<Int>): t<Result<Boolean, CustomError>>

    fun moveGuestsToGroup(guestIds: List<Int>, groupId: Int): t<Result<Boolean, CustomError>>

    /**
     * Uses one table and one seat for every guest in the list.
     */
    fun assignGuestsToTable(guestIds: List<Int>, tableId: Int, seat: Int): t<Result<Boolean, CustomError>>

    fun updateGuestsSeating(guestIds: List<Int>, tableId: Int, seat: Int): t<Result<Boolean, CustomError>>

    fun setGuestsAttending(guestIds: List<Int>, status: Int): t<Result<Boolean, CustomError>>

    /**
     * Sets both mealOptionId and mealId on every listed guest.
     */
    fun updateGuestsMeal(guestIds: List<Int>, mealOptionId: Int, mealId: Int): t<Result<Boolean, CustomError>>

    fun importGuests(input: ImportGuestInput): t<Result<Boolean, CustomError>>
}
