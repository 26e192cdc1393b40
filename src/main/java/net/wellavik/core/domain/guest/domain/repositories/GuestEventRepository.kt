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
    fun updateEventSetting(settingId: Int, title: String, isEnabled: Boolean, isVisible: Boolean): Single<Result<Boolean, CustomError>>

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
     * Unlike most calls here, this one needs both the event type and the event id.
     */
    fun getGuestList(eventType: Int, eventId: Int, query: String): Single<Result<ListEntity, CustomError>>

    fun removeListFromEvent(eventType: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    fun getListByName(eventId: Int, name: String): Single<Result<ListEntity, CustomError>>
    // Tables
    fun getTables(eventId: Int): Single<Result<List<TableEntity>, CustomError>>

    /**
     * A null eventId is accepted here, while groupId is always required.
     */
    fun getTableResponse(eventId: Int?, groupId: Int): Single<Result<TableResponseEntity, CustomError>>

    fun toggleTable(tableId: Int, status: Int): Single<Result<Boolean, CustomError>>

    /**
     * groupId may be null, and shapeId is passed as a String while the other ids are Ints.
     */
    fun createTable(position: Int, label: String, shapeId: String, seats: Int, groupId: Int?): Single<Result<TableEntity, CustomError>>

    /**
     * Sends the full table state, so every field must be supplied, not only the changed ones.
     */
    fun updateTable(tableId: Int, position: Int, label: String, shapeId: String, seats: Int, groupId: Int?): Single<Result<TableEntity, CustomError>>

    /**
     * Needs both the table id and its event id.
     */
    fun deleteTable(tableId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Moves every listed guest to the one table given by tableId.
     */
    fun updateGuestTables(eventId: Int, guestIds: List<Int>, tableId: Int): Single<Result<Boolean, CustomError>>
    // Meal
    fun getMenuItems(eventId: Int): Single<Result<List<MenuItemEntity>, CustomError>>

    /**
     * Returns the updated item so the caller can replace its copy without fetching again.
     */
    fun updateMenuItem(eventId: Int, menuItemId: Int, title: String): Single<Result<MenuItemEntity, CustomError>>

    fun createMenuItem(eventId: Int, title: String): Single<Result<MenuItemEntity, CustomError>>
}
