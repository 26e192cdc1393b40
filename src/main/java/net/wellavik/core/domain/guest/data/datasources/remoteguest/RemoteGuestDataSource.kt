/*
 * Declares the remote guest-management contract that data-layer code calls, and leaves the
 * transport to implementations. Requests are built from raw ids, strings and flags or from
 * Remote*Input objects. Replies come back as Remote*Entity models, plain Booleans, an Int id or
 * raw JsonElement. Event-scoped operations take an eventId, and batch operations take a List<Int>
 * of guest ids with one Boolean for the whole batch. Argument order differs between methods that
 * take several Int parameters, so positional calls need care.
 */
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
 * stream errors. Boolean results report whether the server accepted the change, not a count of
 * affected rows.
 */
interface RemoteGuestDataSource {
    /**
     * Takes no arguments and yields a single home entity.
     */
    fun getGuestHome(): Single<Result<RemoteGuestHomeEntity, CustomError>>
    /**
     * guestId is nullable, so the blank form can be requested without a guest.
     */
    fun getNewGuestForm(guestId: Int?): Single<Result<RemoteNewGuestFormEntity, CustomError>>
    /**
     * Return raw JSON without mapping to an entity, so callers parse the structure themselves.
     */
    fun getGuestJson(): Single<Result<JsonElement, CustomError>>
    /**
     * Like getGuestJson, this returns an untyped JsonElement, so no event entity mapping happens
     * at this layer.
     */
    fun getEventJson(): Single<Result<JsonElement, CustomError>>
    /**
     * Only a Boolean comes back, so the imported guests themselves are not in the reply.
     */
    fun importGuests(input: RemoteImportGuestInput): Single<Result<Boolean, CustomError>>
    /**
     * All ids go in one call and one Boolean answers for the whole list, so partial deletion
     * cannot be reported through this result.
     */
    fun deleteGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>
    /**
     * Returns the created guest as RemoteGuestInfoEntity, the same type updateGuest returns.
     */
    fun createGuest(input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>>
    /**
     * The id is passed apart from the input, so the same RemoteGuestInfoInput shape serves both
     * create and update.
     */
    fun updateGuest(id: Int, input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>>
    /**
     * Takes no arguments and yields one entity, not a list.
     */
    fun getPendingGuest(): Single<Result<RemotePendingGuestEntity, CustomError>>
    /**
     * A Success with an empty list and a Failure are distinct outcomes here.
     */
    fun searchGuests(keyword: String): Single<Result<List<RemoteGuestEntity>, CustomError>>
    /**
     * Same shape as ignoreGuests: a batch of ids answered by one Boolean.
     */
    fun confirmGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>
    fun ignoreGuests(guestIds: List<Int>): Single<Result<Boolean, CustomError>>
    /**
     * Detaches the listed companions from the parent guest; other companions stay linked.
     */
    fun unlinkRelatedGuests(parentId: Int, guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    // Groups
    /**
     * Creates a group with this name and returns it.
     */
    fun createGroup(name: String): Single<Result<RemoteGroupEntity, CustomError>>
    /**
     * Unlike deleteGroup, this returns the group entity rather than a Boolean.
     */
    fun updateGroup(groupId: Int, name: String): Single<Result<RemoteGroupEntity, CustomError>>
    fun deleteGroup(groupId: Int): Single<Result<Boolean, CustomError>>
    /**
     * Guest ids come first and the group id last, the reverse of unlinkRelatedGuests, where the
     * parent id leads.
     */
    fun setGuestsGroup(guestIds: List<Int>, groupId: Int): Single<Result<Boolean, CustomError>>

    // Events
    fun getEventDetail(eventId: Int): Single<Result<RemoteEventDetailEntity, CustomError>>
    /**
     * Keyed only by eventId, like getEventDetail and getEventAnalytics.
     */
    fun getEventForm(eventId: Int): Single<Result<RemoteEventFormEntity, CustomError>>
    fun getEventAnalytics(eventId: Int): Single<Result<RemoteEventAnalyticsEntity, CustomError>>
    /**
     * Returns the new event's id rather than an entity.
     */
    fun createEvent(title: String, trackMeals: Boolean, seatingChart: Boolean): Single<Result<Int, CustomError>>
    /**
     * Takes the same fields as createEvent plus the id, but answers with a Boolean instead of an
     * id.
     */
    fun updateEvent(eventId: Int, title: String, trackMeals: Boolean, seatingChart: Boolean): Single<Result<Boolean, CustomError>>
    fun deleteEvent(eventId: Int): Single<Result<Boolean, CustomError>>
    /**
     * Yields one wrapper entity rather than a bare list.
     */
    fun getGuestsNotAdded(eventId: Int): Single<Result<RemoteEventGuestsNotAddedEntity, CustomError>>
    /**
     * Here eventId leads the guest ids, unlike updateGuestsRsvp, moveGuestsToList and
     * assignGuestsToTable, where it comes last.
     */
    fun addGuestsToEvent(eventId: Int, guestIds: List<Int>): Single<Result<Boolean, CustomError>>
    /**
     * Mirrors addGuestsToEvent with the same argument order.
     */
    fun removeGuestsFromEvent(eventId: Int, guestIds: List<Int>): Single<Result<Boolean, CustomError>>
    /**
     * status is a raw Int code: 0 pending, 1 attending, 2 declined.
     */
    fun updateGuestsRsvp(guestIds: List<Int>, status: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    // Lists
    fun getLists(eventId: Int): Single<Result<List<RemoteListEntity>, CustomError>>
    /**
     * Lists are scoped to an event, so every list call needs eventId.
     */
    fun createList(eventId: Int, name: String): Single<Result<RemoteListEntity, CustomError>>
    fun updateList(eventId: Int, listId: Int, name: String): Single<Result<RemoteListEntity, CustomError>>
    /**
     * eventId precedes listId here; both are Int, so swapping them still compiles.
     */
    fun deleteList(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>>
    /**
     * The order is guest ids, list id, then event id, with eventId last, unlike the other list
     * calls.
     */
    fun moveGuestsToList(guestIds: List<Int>, listId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    // Menu APIs
    fun getMenuItems(eventId: Int): Single<Result<List<RemoteMenuItemEntity>, CustomError>>
    /**
     * Menu calls repeat the list calls' shapes, with eventId first for create, update and delete.
     */
    fun createMenuItem(eventId: Int, name: String): Single<Result<RemoteMenuItemEntity, CustomError>>
    fun updateMenuItem(eventId: Int, menuId: Int, name: String): Single<Result<RemoteMenuItemEntity, CustomError>>
    fun deleteMenuItem(eventId: Int, menuId: Int): Single<Result<Boolean, CustomError>>
    /**
     * As with moveGuestsToList, eventId comes last.
     */
    fun moveGuestsToMenu(guestIds: List<Int>, menuId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    // Tables
    fun getTables(eventId: Int): Single<Result<List<RemoteTableEntity>, CustomError>>
    /**
     * tableId may be null, so the form for a new table can be asked for without naming one.
     */
    fun getTableResponse(tableId: Int?, eventId: Int): Single<Result<RemoteTableResponseEntity, CustomError>>
    /**
     * customType is nullable and is left out when the table has no custom type.
     */
    fun createTable(eventId: Int, type: String, name: String, capacity: Int, customType: Int?): Single<Result<RemoteTableEntity, CustomError>>
    /**
     * tableId precedes eventId here, while createTable starts with eventId.
     */
    fun updateTable(tableId: Int, eventId: Int, type: String, name: String, capacity: Int, customType: Int?): Single<Result<RemoteTableEntity, CustomError>>
    /**
     * tableId comes before eventId, the opposite of deleteList and deleteMenuItem; all are Int, so
     * a swap compiles.
     */
    fun deleteTable(tableId: Int, eventId: Int): Single<Result<Boolean, CustomError>>
    /**
     * Seats every listed guest at the one table.
     */
    fun assignGuestsToTable(guestIds: List<Int>, tableId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    // Invitations, RSVP and website
    fun getInvitationInfo(): Single<Result<RemoteInvitationInfoEntity, CustomError>>
    /**
     * Sends the invitation to the guests the input names.
     */
    fun updateInvitationInfo(input: RemoteInvitationInfoInput): Single<Result<Boolean, CustomError>>
    /**
     * Takes a local java.io.File and returns a RemoteUrlEntity instead of a Boolean.
     */
    fun uploadGuestFile(file: File): Single<Result<RemoteUrlEntity, CustomError>>
    fun createInvitationTemplate(input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>>
    /**
     * Shares RemoteInvitationTemplateInput with createInvitationTemplate; the id picks the
     * template to change.
     */
    fun updateInvitationTemplate(id: Int, input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>>
    /**
     * Only a Boolean comes back; no message entity is returned.
     */
    fun sendInvitationMessage(remoteInvitationMessageInput: RemoteInvitationMessageInput): Single<Result<Boolean, CustomError>>
    /**
     * Returns the created website as an entity rather than a Boolean.
     */
    fun createWeddingWebsite(input: RemoteWebsiteInfoInput): Single<Result<RemoteWeddingWebsiteEntity, CustomError>>
    /**
     * Takes no arguments; the Boolean in a Success is the whole reply.
     */
    fun getEmailConfirmed(): Single<Result<Boolean, CustomError>>
    /**
     * Returns the same RemoteGuestEntity type as searchGuests and getGuestsByEvent, with no filter
     * argument.
     */
    fun getAllGuests(): Single<Result<List<RemoteGuestEntity>, CustomError>>
    /**
     * Filters by event only; the elements share the type returned by getAllGuests.
     */
    fun getGuestsByEvent(eventId: Int): Single<Result<List<RemoteGuestEntity>, CustomError>>
    /**
     * The email is a plain String, and nothing in this signature checks its format.
     */
    fun addGuestEmail(guestId: Int, email: String): Single<Result<Boolean, CustomError>>
    /**
     * Takes no arguments and yields a single form entity.
     */
    fun getRequestForm(): Single<Result<RemoteRequestFormEntity, CustomError>>

    // Guest layer
    fun getGuestLayerInfo(): Single<Result<RemoteGuestLayerInfoEntity, CustomError>>
    /**
     * Paired with getGuestLayerInfo, but the update answers only with a Boolean rather than the
     * new info.
     */
    fun updateGuestLayerInfo(input: RemoteGuestLayerInfoInput): Single<Result<Boolean, CustomError>>
    /**
     * Takes no arguments and returns only a Boolean.
     */
    fun showGuestLayerLater(): Single<Result<Boolean, CustomError>>
}
