package net.wellavik.core.domain.guest.data.datasources.remoteguest

import com.google.gson.JsonElement

import io.reactivex.Single

import java.io.File

import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.RemoteMenuItemEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.RemoteRequestFormEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common.RemoteUrlEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event.RemoteEventAnalyticsEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event.RemoteEventDetailEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event.RemoteEventFormEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event.RemoteEventGuestsNotAddedEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.group.RemoteGroupEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemoteGuestEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemoteGuestInfoEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemoteNewGuestFormEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemotePendingGuestEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.home.RemoteGuestHomeEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteGuestInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteImportGuestInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationMessageInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationTemplateInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteWebsiteInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteInvitationInfoEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteInvitationTemplateEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteWeddingWebsiteEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.list.RemoteListEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table.RemoteTableEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table.RemoteTableResponseEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * Remote calls for guests, lists, groups, tables, events, invitations and menus. Every call
 * returns a Single of Result, so server-side failures arrive as CustomError values rather than
 * stream errors.
 */
interface RemoteGuestDataSource {
    fun getAllGuests(): Single<Result<List<RemoteGuestEntity>, CustomError>>
    /**
     * Event-scoped calls take the event id; the entity and list calls below depend on it to pick
     * the event.
     */
    fun getEventForm(eventId: Int): Single<Result<RemoteEventFormEntity, CustomError>>
    fun getGuestList(eventId: Int, listName: String): Single<Result<RemoteListEntity, CustomError>>
    fun getLists(eventId: Int): Single<Result<List<RemoteListEntity>, CustomError>>
    fun getTables(eventId: Int): Single<Result<List<RemoteTableEntity>, CustomError>>
    fun getGroupByName(name: String): Single<Result<RemoteGroupEntity, CustomError>>
    fun updateGroup(groupId: Int, name: String): Single<Result<RemoteGroupEntity, CustomError>>
    fun getGuestsByGroup(groupId: Int): Single<Result<List<RemoteGuestEntity>, CustomError>>
    /**
     * tableId may be null, so the response can be asked for without naming a table.
     */
    fun getTableResponse(tableId: Int?, eventId: Int): Single<Result<RemoteTableResponseEntity, CustomError>>
    /**
     * Boolean results report whether the server accepted the change, not a count of affected rows.
     */
    fun deleteGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>
    /**
     * Unlike deleteGuests, takes no ids and so is not limited to a chosen subset of guests.
     */
    fun clearGuests(): Single<Result<Boolean, CustomError>>
    fun removeGuestFromGroup(guestId: Int, groupId: Int): Single<Result<Boolean, CustomError>>
    fun deleteTable(tableId: Int): Single<Result<Boolean, CustomError>>
    fun deleteList(listId: Int): Single<Result<Boolean, CustomError>>
    /**
     * eventId is nullable, so the form can be requested without an event.
     */
    fun getNewGuestForm(eventId: Int?): Single<Result<RemoteNewGuestFormEntity, CustomError>>
    fun createGuest(input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>>
    /**
     * Same input type as createGuest; the id selects which guest is overwritten.
     */
    fun updateGuest(id: Int, input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>>
    fun getPendingGuest(): Single<Result<RemotePendingGuestEntity, CustomError>>
    fun getGuestHome(): Single<Result<RemoteGuestHomeEntity, CustomError>>
    /**
     * Search is narrowed to one list of one event, unlike searchGuests, which takes only a
     * keyword.
     */
    fun searchGuestList(eventId: Int, listId: Int, keyword: String): Single<Result<RemoteListEntity, CustomError>>
    fun searchGuests(keyword: String): Single<Result<List<RemoteGuestEntity>, CustomError>>
    fun getRequestForm(): Single<Result<RemoteRequestFormEntity, CustomError>>
    fun getGuestLayerInfo(): Single<Result<RemoteGuestLayerInfoEntity, CustomError>>
    /**
     * Uploads a local file and returns the remote URL it was stored under.
     */
    fun uploadGuestFile(file: File): Single<Result<RemoteUrlEntity, CustomError>>
    fun updateList(listId: Int, name: String, isDefault: Boolean, isLocked: Boolean): Single<Result<Boolean, CustomError>>
    /**
     * Needs both the old and the new list id, because a guest can belong to several lists.
     */
    fun moveGuestsToList(guestsIds: List<Int>, oldListId: Int, newListId: Int): Single<Result<Boolean, CustomError>>
    fun addGuestsToList(listId: Int, guestIds: List<Int>): Single<Result<Boolean, CustomError>>
    fun importGuests(input: RemoteImportGuestInput): Single<Result<Boolean, CustomError>>
    /**
     * Returns the new group's id rather than the group entity, unlike updateGroup.
     */
    fun createGroup(name: String, isDefault: Boolean, isLocked: Boolean): Single<Result<Int, CustomError>>
    fun renameGroup(id: Int, name: String): Single<Result<Boolean, CustomError>>
    /**
     * Takes a list of ids as its only argument.
     */
    fun deleteGroup(guests: List<Int>): Single<Result<Boolean, CustomError>>
    /**
     * status is a raw Int code; its meaning is defined by the server.
     */
    fun updateGuestsStatus(guestIds: List<Int>, status:Int, listId: Int): Single<Result<Boolean, CustomError>>
    fun getGuestsNotAdded(eventId: Int): Single<Result<RemoteEventGuestsNotAddedEntity, CustomError>>
    /**
     * listId names the list the added guests are placed in for this event.
     */
    fun addGuestsToEvent(eventId: Int, guestIds: List<Int>, listId: Int): Single<Result<Boolean, CustomError>>
    fun sendInvitationMessage(remoteInvitationMessageInput: RemoteInvitationMessageInput): Single<Result<Boolean, CustomError>>
    /**
     * status is a raw Int code, as in updateGuestsStatus.
     */
    fun markGuestArrived(guestId:Int, status:Int): Single<Result<Boolean, CustomError>>
    fun confirmGuests(guestsIds: List<Int>): Single<Result<Boolean, CustomError>>
    /**
     * row is nullable and is left out when the table has no row position.
     */
    fun createTable(eventId:Int, alias:String, type:String, seats:Int, row:Int?): Single<Result<RemoteTableEntity, CustomError>>
    /**
     * Same fields as createTable, plus the id of the table being replaced.
     */
    fun updateTable(eventId:Int, id:Int, alias:String, type:String, seats:Int, row:Int?): Single<Result<RemoteTableEntity, CustomError>>
    fun assignGuestsToTable(guestsIds: List<Int>, tableId:Int, listId:Int): Single<Result<Boolean, CustomError>>
    fun assignGuestsToGroup(guestsIds: List<Int>, groupId:Int): Single<Result<Boolean, CustomError>>
    /**
     * Compare assignGuestsToGroup and addGuestsToGroup, which take the same kinds of arguments;
     * any difference between these calls is defined by the server.
     */
    fun setGuestsGroup(guestsIds: List<Int>, groupId:Int): Single<Result<Boolean, CustomError>>
    /**
     * Detaches one guest from one table; other guests at the table are unaffected.
     */
    fun unassignGuest(guestId:Int, tableId:Int): Single<Result<Boolean, CustomError>>
    fun getInvitationInfo(): Single<Result<RemoteInvitationInfoEntity, CustomError>>
    fun updateInvitationInfo(input: RemoteInvitationInfoInput): Single<Result<Boolean, CustomError>>
    fun createInvitationTemplate(input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>>
    /**
     * Same input as createInvitationTemplate, applied to the template with this id.
     */
    fun updateInvitationTemplate(id:Int,input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>>
    fun updateGuestLayerInfo(input: RemoteGuestLayerInfoInput): Single<Result<Boolean, CustomError>>
    fun createWeddingWebsite(input: RemoteWebsiteInfoInput): Single<Result<RemoteWeddingWebsiteEntity, CustomError>>
    // Menu APIs
    fun getMenuItems(eventId: Int): Single<Result<List<RemoteMenuItemEntity>, CustomError>>
    /**
     * locale selects the language in which the menu item is returned.
     */
    fun getMenuItem(eventId: Int, menuId: Int, locale: String): Single<Result<RemoteMenuItemEntity, CustomError>>
    fun createMenuItem(eventId: Int, name: String): Single<Result<RemoteMenuItemEntity, CustomError>>
    /**
     * Only a success flag is returned; callers must fetch guests again to see the synced data.
     */
    fun syncGuests(): Single<Result<Boolean, CustomError>>
    /**
     * Returns raw JSON without mapping to an entity, so callers parse the structure themselves.
     */
    fun getGuestJson(): Single<Result<JsonElement, CustomError>>
    fun getEventJson(): Single<Result<JsonElement, CustomError>>
    /**
     * Takes the group id first, whereas assignGuestsToGroup takes the guest ids first; both are
     * plain Ints and lists, so a swapped argument order is not caught by the compiler.
     */
    fun addGuestsToGroup(groupId: Int, guestsIds: List<Int>): Single<Result<Boolean, CustomError>>
    fun getEventDetail(eventId: Int): Single<Result<RemoteEventDetailEntity, CustomError>>
    fun getEventAnalytics(eventId: Int): Single<Result<RemoteEventAnalyticsEntity, CustomError>>
}
