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
 * Every method forwards to the remote data source and converts its result to a domain entity;
 * Failure results pass through unchanged.
 */
class GuestRepositoryImpl(
    private val remoteGuestDS: RemoteGuestDataSource
) : GuestEventRepository, EntityConverter {

    override fun addEventSetting(title: String, accompanied: Boolean, status: Boolean): Single<Result<Int, CustomError>> =
        remoteGuestDS.createGroup(title, accompanied, status)

    /**
     * Forwards to moveGuestsToList with the arguments in the same order: source group, guests,
     * target group.
     */
    override fun updateGuestTables(fromGroupId: Int, guestIdList: List<Int>, toGroupId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.moveGuestsToList(fromGroupId, guestIdList, toGroupId)

    override fun getEventJson(): Single<Result<JsonElement, CustomError>> =
        remoteGuestDS.getEventJson().map {
            convertResult(it, JsonElement::class)
        }

    /**
     * Forwards to addGuestsToList, keeping the same group id and guest ids.
     */
    override fun removeGuestsFromEvent(fromGroupId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.addGuestsToList(fromGroupId, guestIdList)

    override fun getTables(eventId: Int): Single<Result<List<TableEntity>, CustomError>> =
        remoteGuestDS.getTables(eventId).map {
            // The list variants do this inline rather than through convertResult, which handles a
            // single value.
            when (it) {
                is Success -> try {
                    // Each list element is converted inside the try, so one element that fails
                    // conversion turns the whole result into an Unexpected failure instead of
                    // returning a partial list.
                    Success(it.value.map { value -> convert(value, TableEntity::class) })
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }

                is Failure -> it
            }
        }

    /**
     * tableId is passed as the second argument of markGuestArrived.
     */
    override fun deleteTable(eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.markGuestArrived(eventId, tableId)

    /**
     * tableId, eventId, name and type reach updateTable with type ahead of name, so both are
     * Strings the compiler cannot tell apart; keep this order when editing.
     */
    override fun createTable(
        tableId: Int,
        eventId: Int,
        name: String,
        type: String,
        setting: Int,
        position: Int?
    ): Single<Result<TableEntity, CustomError>> =
        remoteGuestDS.updateTable(tableId, eventId, type, name, setting, position).map {
            convertResult(it, TableEntity::class)
        }

    override fun getAllEventsJson(): Single<Result<JsonElement, CustomError>> =
        remoteGuestDS.getGuestJson().map {
            convertResult(it, JsonElement::class)
        }

    /**
     * eventId may be null and is passed on unchanged.
     */
    override fun getTableResponse(eventId: Int?, setting: Int): Single<Result<TableResponseEntity, CustomError>> =
        remoteGuestDS.getTableResponse(eventId, setting).map {
            convertResult(it, TableResponseEntity::class)
        }

    override fun getEventForm(eventId: Int): Single<Result<EventFormEntity, CustomError>> =
        remoteGuestDS.getEventForm(eventId).map {
            convertResult(it, EventFormEntity::class)
        }

    /**
     * type is passed ahead of name to createTable; both are Strings, so swapping them still
     * compiles.
     */
    override fun updateTable(
        eventId: Int,
        name: String,
        type: String,
        setting: Int,
        position: Int?
    ): Single<Result<TableEntity, CustomError>> =
        remoteGuestDS.createTable(eventId, type, name, setting, position).map {
            convertResult(it, TableEntity::class)
        }

    /**
     * Arguments are passed in reverse: eventSetting goes first and eventId second.
     */
    override fun toggleTable(eventId: Int, eventSetting: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.removeGuestFromGroup(eventSetting, eventId)

    override fun getMenuItems(eventId: Int): Single<Result<List<MenuItemEntity>, CustomError>> =
        remoteGuestDS.getMenuItems(eventId).map {
            when (it) {
                is Success -> try {
                    // Same rule as for tables: any element that fails conversion fails the whole
                    // list.
                    Success(it.value.map { value -> convert(value, MenuItemEntity::class) })
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }

                is Failure -> it
            }
        }

    override fun addGuestsToEvent(fromGroupId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.addGuestsToGroup(fromGroupId, guestIdList)

    override fun getEventDetail(eventId: Int): Single<Result<EventDetailEntity, CustomError>> =
        remoteGuestDS.getEventDetail(eventId).map {
            convertResult(it, EventDetailEntity::class)
        }

    /**
     * Forwards to createMenuItem on the data source.
     */
    override fun getMenuItem(eventId: Int, title: String): Single<Result<MenuItemEntity, CustomError>> =
        remoteGuestDS.createMenuItem(eventId, title).map {
            convertResult(it, MenuItemEntity::class)
        }

    override fun getGuestsNotAdded(eventId: Int): Single<Result<EventGuestsNotAddedEntity, CustomError>> =
        remoteGuestDS.getGuestsNotAdded(eventId).map {
            when (it) {
                is Success -> try {
                    // A single value is converted here with an explicit try; a conversion error
                    // becomes Failure(Unexpected) carrying the exception as cause.
                    Success(convert(it.value, EventGuestsNotAddedEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }

                is Failure -> it
            }
        }

    /**
     * eventId and fromGroupId are passed in swapped order to searchGuestList.
     */
    override fun getGuestList(fromGroupId: Int, eventId: Int, name: String): Single<Result<ListEntity, CustomError>> =
        remoteGuestDS.searchGuestList(eventId, fromGroupId, name).map {
            convertResult(it, ListEntity::class)
        }

    /**
     * Forwards eventId to deleteTable on the data source.
     */
    override fun deleteEvent(eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.deleteTable(eventId)

    override fun getEventAnalytics(eventId: Int): Single<Result<EventAnalyticsEntity, CustomError>> =
        remoteGuestDS.getEventAnalytics(eventId).map {
            convertResult(it, EventAnalyticsEntity::class)
        }

    /**
     * eventId comes first and fromGroupId second when calling unassignGuest.
     */
    override fun removeListFromEvent(fromGroupId: Int, eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.unassignGuest(eventId, fromGroupId)

    override fun getGuestLists(eventId: Int): Single<Result<List<ListEntity>, CustomError>> =
        remoteGuestDS.getLists(eventId).map {
            when (it) {
                is Success -> try {
                    // One element that fails conversion discards every list already converted.
                    Success(it.value.map { value -> convert(value, ListEntity::class) })
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }

                is Failure -> it
            }
        }

    override fun getListByName(eventId: Int, name: String): Single<Result<ListEntity, CustomError>> =
        remoteGuestDS.getGuestList(eventId, name).map {
            convertResult(it, ListEntity::class)
        }

    /**
     * menuId comes first and eventId second when calling getMenuItem.
     */
    override fun createMenuItem(eventId: Int, menuId: Int, title: String): Single<Result<MenuItemEntity, CustomError>> =
        remoteGuestDS.getMenuItem(menuId, eventId, title).map {
            convertResult(it, MenuItemEntity::class)
        }

    override  fun updateEventSetting(eventId: Int, title: String, accompanied: Boolean, status: Boolean): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.updateList(eventId, title, accompanied, status)
}
