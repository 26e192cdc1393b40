/*
 * Implements the guest event repository over RemoteGuestDataSource, and every call forwards to one
 * data-source request and returns its Single<Result>. Calls that yield Boolean or Int pass the
 * result through untouched, while the rest convert the data-source value to a domain entity or to
 * JsonElement inside map. The list results and the guests not added are converted inside a try, so
 * a throwing conversion becomes Failure(Unexpected) instead of making the Single error. Several
 * calls pass their arguments in the data source's own order, which differs from the order of the
 * method's parameters.
 */
package net.wellavik.core.domain.guest.data.repositories

import com.google.gson.JsonElement
import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventAnalyticsEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventGuestsNotAddedEntity
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableResponseEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

/**
 * Implements EntityConverter for the convert calls on results and on values.
 */
class GuestEventRepositoryImpl(
    private val remoteGuestDS: RemoteGuestDataSource
) : GuestEventRepository, EntityConverter {

    /**
     * Returns the data source's Int result unchanged, with no conversion.
     */
    override fun addEventSetting(title: String, accompanied: Boolean, status: Boolean): Single<Result<Int, CustomError>> =
        remoteGuestDS.createEvent(title, accompanied, status)

    /**
     * Sets the RSVP status of every listed guest for the event.
     */
    override fun updateGuestTables(eventId: Int, guestIdList: List<Int>, statusId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.updateGuestsRsvp(guestIdList, statusId, eventId)

    /**
     * Converts through the Result form of convert, with no try around it, unlike the list calls.
     */
    override fun getEventJson(): Single<Result<JsonElement, CustomError>> =
        remoteGuestDS.getEventJson().map {
            it.convert(JsonElement::class)
        }

    override fun removeGuestsFromEvent(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.removeGuestsFromEvent(eventId, guestIdList)

    /**
     * Tables arrive as a list and are converted one by one.
     */
    override fun getTables(eventId: Int): Single<Result<List<TableEntity>, CustomError>> =
        remoteGuestDS.getTables(eventId).map {
            // The list variants do this inline rather than through the Result form of convert, which handles a
            // single value.
            when (it) {
                is Success -> try {
                    // If one element fails to convert, the whole list fails, and no partial list
                    // is returned.
                    Success(it.value.map { value -> value.convert(TableEntity::class) })
                } catch (e: Exception) {
                    // Unexpected keeps the conversion exception as its cause.
                    Failure(Unexpected(cause = e))
                }

                is Failure -> it
            }
        }

    /**
     * The data source takes tableId before eventId, the reverse of this method's parameters.
     */
    override fun deleteTable(eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.deleteTable(tableId, eventId)

    /**
     * Passed to updateTable as tableId, eventId, type, name, setting, position, so type and name
     * swap places relative to these parameters, and position may be null.
     */
    override fun editTable(
        eventId: Int,
        tableId: Int,
        name: String,
        type: String,
        setting: Int,
        position: Int?
    ): Single<Result<TableEntity, CustomError>> =
        remoteGuestDS.updateTable(tableId, eventId, type, name, setting, position).map {
            it.convert(TableEntity::class)
        }

    /**
     * Backed by the data source's getGuestJson.
     */
    override fun getAllEventsJson(): Single<Result<JsonElement, CustomError>> =
        remoteGuestDS.getGuestJson().map {
            it.convert(JsonElement::class)
        }

    /**
     * tableId may be null and is passed on unchanged.
     */
    override fun getTableResponse(tableId: Int?, eventId: Int): Single<Result<TableResponseEntity, CustomError>> =
        remoteGuestDS.getTableResponse(tableId, eventId).map {
            it.convert(TableResponseEntity::class)
        }

    override fun getEventForm(eventId: Int): Single<Result<EventFormEntity, CustomError>> =
        remoteGuestDS.getEventForm(eventId).map {
            // Like the other calls that return a single entity, this conversion has no try around
            // it.
            it.convert(EventFormEntity::class)
        }

    /**
     * createTable takes type before name, so the two are swapped relative to this method's
     * parameters, and position may be null.
     */
    override fun addTable(
        eventId: Int,
        name: String,
        type: String,
        setting: Int,
        position: Int?
    ): Single<Result<TableEntity, CustomError>> =
        remoteGuestDS.createTable(eventId, type, name, setting, position).map {
            // The created table is converted the same way as the one that editTable returns.
            it.convert(TableEntity::class)
        }

    /**
     * Deletes the menu menuId of the event.
     */
    override fun toggleTable(eventId: Int, menuId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.deleteMenuItem(eventId, menuId)

    /**
     * Uses the same per-element conversion as getTables, so one bad item fails the whole list.
     */
    override fun getMenuItems(eventId: Int): Single<Result<List<MenuItemEntity>, CustomError>> =
        remoteGuestDS.getMenuItems(eventId).map {
            when (it) {
                is Success -> try {
                    Success(it.value.map { value -> value.convert(MenuItemEntity::class) })
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }

                is Failure -> it
            }
        }

    override fun addGuestsToEvent(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.addGuestsToEvent(eventId, guestIdList)

    override fun getEventDetail(eventId: Int): Single<Result<EventDetailEntity, CustomError>> =
        remoteGuestDS.getEventDetail(eventId).map {
            it.convert(EventDetailEntity::class)
        }

    override fun addMenuItem(eventId: Int, title: String): Single<Result<MenuItemEntity, CustomError>> =
        remoteGuestDS.createMenuItem(eventId, title).map {
            it.convert(MenuItemEntity::class)
        }

    /**
     * This is a single value, yet it is converted inside a try like the list calls, so a throwing
     * conversion yields Failure(Unexpected) rather than an erroring Single.
     */
    override fun getGuestsNotAdded(eventId: Int): Single<Result<EventGuestsNotAddedEntity, CustomError>> =
        remoteGuestDS.getGuestsNotAdded(eventId).map {
            when (it) {
                is Success -> try {
                    Success(it.value.convert(EventGuestsNotAddedEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }

                is Failure -> it
            }
        }

    /**
     * Renames the list listId of the event.
     */
    override fun getGuestList(eventId: Int, listId: Int, name: String): Single<Result<ListEntity, CustomError>> =
        remoteGuestDS.updateList(eventId, listId, name).map {
            // The renamed list comes back converted to ListEntity.
            it.convert(ListEntity::class)
        }

    override fun deleteEvent(eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.deleteEvent(eventId)

    override fun getEventAnalytics(eventId: Int): Single<Result<EventAnalyticsEntity, CustomError>> =
        remoteGuestDS.getEventAnalytics(eventId).map {
            // Converted to EventAnalyticsEntity through the Result form of convert, as in
            // getEventDetail.
            it.convert(EventAnalyticsEntity::class)
        }

    /**
     * Calls the data source's deleteList with eventId and then listId.
     */
    override fun removeListFromEvent(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.deleteList(eventId, listId)

    /**
     * Lists are converted per element as in getTables, and a Failure passes through unchanged.
     */
    override fun getGuestLists(eventId: Int): Single<Result<List<ListEntity>, CustomError>> =
        remoteGuestDS.getLists(eventId).map {
            when (it) {
                is Success -> try {
                    Success(it.value.map { value -> value.convert(ListEntity::class) })
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }

                is Failure -> it
            }
        }

    override fun addList(eventId: Int, name: String): Single<Result<ListEntity, CustomError>> =
        remoteGuestDS.createList(eventId, name).map {
            // The new list is returned converted to ListEntity, like the renamed one from
            // getGuestList.
            it.convert(ListEntity::class)
        }

    /**
     * Renames the menu menuEventId of the event.
     */
    override fun createMenuItem(eventId: Int, menuEventId: Int, title: String): Single<Result<MenuItemEntity, CustomError>> =
        remoteGuestDS.updateMenuItem(eventId, menuEventId, title).map {
            // The renamed item is converted to MenuItemEntity.
            it.convert(MenuItemEntity::class)
        }

    /**
     * Forwards to updateEvent with eventId first, followed by the same arguments that
     * addEventSetting gives createEvent.
     */
    override  fun editEventSetting(eventId: Int, title: String, accompanied: Boolean, status: Boolean): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.updateEvent(eventId, title, accompanied, status)
}
