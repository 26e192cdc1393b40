/*
 * Declares the guest operations the domain layer calls: reading the guest home data, searching,
 * handling pending guests, and creating, editing, grouping, seating and importing guests. Each
 * call returns an RxJava Single that emits one Result, which carries either the value or a
 * CustomError.
 */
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

interface GuestRepository {
    fun getAllGuests(): Single<Result<GuestHomeEntity, CustomError>>

    /**
     * Returns only a list of GuestEntity matches for searchTerm, not the full GuestHomeEntity that
     * getAllGuests yields.
     */
    fun searchGuests(searchTerm: String): Single<Result<List<GuestEntity>, CustomError>>

    fun getPendingGuest(): Single<Result<PendingGuestEntity, CustomError>>

    /**
     * Both this call and ignoreGuests take a batch of guest ids and report the outcome only as a
     * Boolean, with no updated guest data in the result.
     */
    fun confirmGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    fun ignoreGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    /**
     * eventId is nullable, so the form can be requested without naming an event.
     */
    fun getNewGuestForm(eventId: Int?): Single<Result<NewGuestFormEntity, CustomError>>

    /**
     * createGuest and updateGuest share GuestInfoInput; updateGuest also needs the existing
     * guestId, and both return the resulting GuestInfoEntity.
     */
    fun createGuest(input: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>>

    fun updateGuest(guestId: Int, input: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>>

    fun deleteGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    fun resendGuestsInvitation(guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    fun moveGuestsToGroup(guestIds: List<Int>, groupId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Detaches the listed companions from the guest guestId.
     */
    fun unlinkRelatedGuests(relatedGuestIds: List<Int>, guestId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Uses one table of the event for every guest in the list.
     */
    fun assignGuestsToTable(guestIds: List<Int>, eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Moves every listed guest to the one list listId of the event.
     */
    fun updateGuestsSeating(guestIds: List<Int>, listId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * status is a plain Int, so the type does not limit which values can be passed.
     */
    fun setGuestsAttending(guestIds: List<Int>, status: Int): Single<Result<Boolean, CustomError>>

    /**
     * Sets the menu menuId of the event on every listed guest.
     */
    fun updateGuestsMeal(guestIds: List<Int>, menuId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * All import settings travel in one ImportGuestInput, and only a Boolean outcome comes back.
     */
    fun importGuests(input: ImportGuestInput): Single<Result<Boolean, CustomError>>
}
