package net.wellavik.core.domain.guest.domain.repositories

import com.google.gson.JsonElement

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventAnalyticsEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventGuestsNotAddedEntity
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableResponseEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * Every call returns a single-value stream of Result, so a failure reaches the caller as a Failure
 * carrying CustomError.
 */
interface GuestEventRepository {
    // Event settings
    fun addEventSetting(title: String, isEnabled: Boolean, isVisible: Boolean): Single<Result<Int, CustomError>>

    /**
     * Takes the id of an existing setting, while addEventSetting returns that Int id on success.
     */
    fun editEventSetting(settingId: Int, title: String, isEnabled: Boolean, isVisible: Boolean): Single<Result<Boolean, CustomError>>

    fun getEventForm(groupId: Int): Single<Result<EventFormEntity, CustomError>>

    // Event
    fun getAllEventsJson(): Single<Result<JsonElement, CustomError>>

    /**
     * Returns raw JSON, leaving parsing to the caller, unlike the typed entity calls below.
     */
    fun getEventJson(): Single<Result<JsonElement, CustomError>>

    fun getEventAnalytics(eventId: Int): Single<Result<EventAnalyticsEntity, CustomError>>

    fun getEventDetail(eventId: Int): Single<Result<EventDetailEntity, CustomError>>

    fun deleteEvent(eventId: Int): Single<Result<Boolean, CustomError>>

    fun addGuestsToEvent(eventId: Int, guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    fun removeGuestsFromEvent(eventId: Int, guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    fun getGuestsNotAdded(eventId: Int): Single<Result<EventGuestsNotAddedEntity, CustomError>>
    // List
    fun getGuestLists(eventId: Int): Single<Result<List<ListEntity>, CustomError>>

    /**
     * Renames a list; unlike most calls here, this one needs both the event id and the list id.
     */
    fun getGuestList(eventId: Int, listId: Int, name: String): Single<Result<ListEntity, CustomError>>

    fun removeListFromEvent(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>>

    fun addList(eventId: Int, name: String): Single<Result<ListEntity, CustomError>>
    // Tables
    fun getTables(eventId: Int): Single<Result<List<TableEntity>, CustomError>>

    /**
     * A null tableId is accepted here (a new table), while eventId is always required.
     */
    fun getTableResponse(tableId: Int?, eventId: Int): Single<Result<TableResponseEntity, CustomError>>

    /**
     * Deletes the menu menuId of the event.
     */
    fun toggleTable(eventId: Int, menuId: Int): Single<Result<Boolean, CustomError>>

    /**
     * maxSeats may be null, and type is passed as a String while the other values are Ints.
     */
    fun addTable(eventId: Int, name: String, type: String, seats: Int, maxSeats: Int?): Single<Result<TableEntity, CustomError>>

    /**
     * Sends the full table state, so every field must be supplied, not only the changed ones.
     */
    fun editTable(eventId: Int, tableId: Int, name: String, type: String, capacity: Int, position: Int?): Single<Result<TableEntity, CustomError>>

    /**
     * Needs both the table id and its event id.
     */
    fun deleteTable(eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Sets the RSVP status statusId of every listed guest for the event.
     */
    fun updateGuestTables(eventId: Int, guestIdList: List<Int>, statusId: Int): Single<Result<Boolean, CustomError>>
    // Meal
    fun getMenuItems(eventId: Int): Single<Result<List<MenuItemEntity>, CustomError>>

    /**
     * Renames a menu and returns the updated item so the caller can replace its copy without
     * fetching again.
     */
    fun createMenuItem(eventId: Int, menuEventId: Int, title: String): Single<Result<MenuItemEntity, CustomError>>

    fun addMenuItem(eventId: Int, title: String): Single<Result<MenuItemEntity, CustomError>>
}
