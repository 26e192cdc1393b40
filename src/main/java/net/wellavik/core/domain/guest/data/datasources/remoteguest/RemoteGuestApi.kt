/*
 * Declares the Retrofit contract for the guest-list endpoints. Each method becomes an HTTP request
 * whose relative path is resolved against the base URL of the Retrofit instance that builds the
 * proxy, and nothing is sent until a caller subscribes to the returned Single. Results come
 * wrapped in Response, so the caller must check the HTTP status. Readable payloads are further
 * wrapped in PojoResponse, while Response<Void> marks calls whose body is ignored. The methods
 * share no state and need no fixed call order beyond the ids they take.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest

import com.google.gson.JsonElement
import io.reactivex.Single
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
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.home.RemoteGuestHomeEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteGuestInfoInput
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
import net.wellavik.libraries.base.classes.PojoResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit implements this interface at runtime, and every call is cold. A Single<Response>
 * signals an error only for transport or conversion failures; 4xx and 5xx answers arrive as a
 * Response whose isSuccessful is false.
 */
interface RemoteGuestApi {

    // Home / Forms
    @GET("guestlist/home")
    fun getGuestHome(): Single<Response<PojoResponse<RemoteGuestHomeEntity>>>

    @GET("guestlist/guest/form")
    fun getGuestForm(@Query("guestId") guestId: Int? = null): Single<Response<PojoResponse<RemoteNewGuestFormEntity>>>

    /**
     * Unlike the other form calls, this payload stays an untyped JsonElement, so the caller has to
     * read its structure itself.
     */
    @GET("guestlist/event/form")
    fun getNewEventForm(): Single<Response<PojoResponse<JsonElement>>>

    /**
     * All guests travel in one form field named guests as a single pre-built string, and this
     * method does not encode or split it.
     */
    @POST("guestlist/import")
    @FormUrlEncoded
    fun importGuests(@Field("guests") listOfGuests: String): Single<Response<Void>>

    // DELETE with a form body needs @HTTP, plain @DELETE has no body
    @HTTP(method = "DELETE", path = "guestlist/guest", hasBody = true)
    @FormUrlEncoded
    fun deleteGuests(@Field("ids") guestIds: String): Single<Response<Void>>

    // Events / Detail / Group
    @GET("guestlist/event/{id}")
    fun getEventDetail(@Path("id") eventId: Int): Single<Response<PojoResponse<RemoteEventDetailEntity>>>

    /**
     * trackMeals and seatingChart are Int form fields, not Boolean. None of the fields is
     * nullable, so each update sends all three values along with the id in the path.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{id}")
    fun updateEvent(
        @Path("id") eventId: Int,
        @Field("title") title: String,
        @Field("trackMeals") trackMeals: Int,
        @Field("seatingChart") seatingChart: Int
    ): Single<Response<Void>>

    /**
     * Takes the same fields as updateEvent but has no path id, and the success body is a
     * PojoResponse holding a bare Int rather than an event entity.
     */
    @FormUrlEncoded
    @POST("guestlist/event")
    fun createEvent(
        @Field("title") title: String,
        @Field("trackMeals") trackMeals: Int,
        @Field("seatingChart") seatingChart: Int
    ): Single<Response<PojoResponse<Int>>>

    @FormUrlEncoded
    @POST("guestlist/group")
    fun createGroup(
        @Field("name") name: String
    ): Single<Response<PojoResponse<RemoteGroupEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/group/{id}")
    fun updateGroup(
        @Path("id") groupId: Int,
        @Field("name") name: String
    ): Single<Response<PojoResponse<RemoteGroupEntity>>>

    @DELETE("guestlist/group/{id}")
    fun deleteGroup(
        @Path("id") groupId: Int
    ): Single<Response<Void>>

    /**
     * The converter configured on the Retrofit instance serializes the whole RemoteGuestInfoInput
     * into the body. createGuest uses the same input type and differs only by verb and the missing
     * path id.
     */
    @PUT("guestlist/guest/{id}")
    fun updateGuest(
        @Path("id") guestId: Int,
        @Body newGuest: RemoteGuestInfoInput
    ): Single<Response<PojoResponse<RemoteGuestInfoEntity>>>

    @POST("guestlist/guest")
    fun createGuest(
        @Body newGuest: RemoteGuestInfoInput
    ): Single<Response<PojoResponse<RemoteGuestInfoEntity>>>

    // Invitations
    @GET("guestlist/rsvp/invitations/info")
    fun getInvitationInfo(): Single<Response<PojoResponse<RemoteInvitationInfoEntity>>>

    @POST("guestlist/rsvp/invitations/send")
    fun sendInvitations(
        @Body invitationInfo: RemoteInvitationInfoInput
    ): Single<Response<Void>>

    @Multipart
    @POST("guestlist/rsvp/invitations/cover")
    fun uploadInvitationCover(
        @Part media: MultipartBody.Part
    ): Single<Response<PojoResponse<RemoteUrlEntity>>>

    /**
     * Template update and create share RemoteInvitationTemplateInput, and only the templateId path
     * segment and the verb tell them apart.
     */
    @PUT("guestlist/rsvp/invitations/templates/{templateId}")
    fun updateInvitationTemplate(
        @Path("templateId") templateId: Int,
        @Body info: RemoteInvitationTemplateInput
    ): Single<Response<PojoResponse<RemoteInvitationTemplateEntity>>>

    @POST("guestlist/rsvp/invitations/templates")
    fun createInvitationTemplate(
        @Body info: RemoteInvitationTemplateInput
    ): Single<Response<PojoResponse<RemoteInvitationTemplateEntity>>>

    @POST("guestlist/rsvp/invitations/message")
    fun sendInvitationMessage(
        @Body info: RemoteInvitationMessageInput
    ): Single<Response<Void>>

    @POST("guestlist/rsvp/weddingWebsite")
    fun createWeddingWebsite(
        @Body info: RemoteWebsiteInfoInput
    ): Single<Response<PojoResponse<RemoteWeddingWebsiteEntity>>>

    // Rsvp
    @GET("guestlist/rsvp/emailConfirmation")
    fun getEmailConfirmation(): Single<Response<PojoResponse<Boolean>>>

    /**
     * Both this method and getRsvpGuestsByEvent hit guestlist/rsvp/guest/list. This one sends no
     * eventId, while the other adds it as a query, so eventId 7 gives ?eventId=7.
     */
    @GET("guestlist/rsvp/guest/list")
    fun getRsvpGuestList(): Single<Response<PojoResponse<List<RemoteGuestEntity>>>>

    @GET("guestlist/rsvp/guest/list")
    fun getRsvpGuestsByEvent(
        @Query("eventId") eventId: Int
    ): Single<Response<PojoResponse<List<RemoteGuestEntity>>>>

    @FormUrlEncoded
    @PUT("guestlist/rsvp/guest/{id}")
    fun updateRsvpGuestEmail(
        @Path("id") guestId: Int,
        @Field("email") email: String?
    ): Single<Response<Void>>

    @GET("guestlist/rsvp/request/form")
    fun getRequestForm(): Single<Response<PojoResponse<RemoteRequestFormEntity>>>

    // Guest pending & search
    @GET("guestlist/pendingGuests")
    fun getPendingGuests(): Single<Response<PojoResponse<RemotePendingGuestEntity>>>

    /**
     * Retrofit URL-encodes the term and sends it as the term query parameter.
     */
    @GET("guestlist/guest/search")
    fun searchGuests(
        @Query("term") searchTerm: String
    ): Single<Response<PojoResponse<List<RemoteGuestEntity>>>>

    // Guest actions
    @PUT("guestlist/guest/confirm")
    @FormUrlEncoded
    fun confirmGuests(@Field("ids") guestIds: String): Single<Response<Void>>

    /**
     * confirmGuests, ignoreGuests and deleteGuests all send their ids as one form string, and the
     * caller formats that list.
     */
    @PUT("guestlist/guest/ignore")
    @FormUrlEncoded
    fun ignoreGuests(@Field("ids") guestIds: String): Single<Response<Void>>

    /**
     * The parent is addressed in the path, while the children go in a form field named
     * guestsToUnlink instead of ids.
     */
    @PUT("guestlist/guest/{parentGuestId}/unlink")
    @FormUrlEncoded
    fun unlinkGuests(
        @Path("parentGuestId") parentId: Int,
        @Field("guestsToUnlink") childIds: String
    ): Single<Response<Void>>

    // Event guests
    @GET("guestlist/event/{id}/guests")
    fun getEventGuestsNotAdded(
        @Path("id") eventId: Int
    ): Single<Response<PojoResponse<RemoteEventGuestsNotAddedEntity>>>

    /**
     * Shares its path with the GET above it, and sends the chosen guest ids as one form string.
     */
    @PUT("guestlist/event/{id}/guests")
    @FormUrlEncoded
    fun updateEventGuests(
        @Path("id") eventId: Int,
        @Field("ids") listOfIds: String
    ): Single<Response<Void>>

    /**
     * Uses guestIds rather than ids as the field name, and status is a bare Int whose meaning this
     * interface does not define.
     */
    @PUT("guestlist/event/{eventId}/status")
    @FormUrlEncoded
    fun updateEventGuestStatus(
        @Path("eventId") eventId: Int,
        @Field("guestIds") listOfIds: String,
        @Field("status") status: Int
    ): Single<Response<Void>>

    @PUT("guestlist/event/{eventId}/remove")
    @FormUrlEncoded
    fun removeGuestsFromEvent(
        @Path("eventId") eventId: Int,
        @Field("guestIds") listOfIds: String
    ): Single<Response<Void>>

    @DELETE("guestlist/event/{id}")
    fun deleteEvent(
        @Path("id") eventId: Int
    ): Single<Response<Void>>

    @GET("guestlist/event/{id}/analytics")
    fun getEventAnalytics(
        @Path("id") eventId: Int
    ): Single<Response<PojoResponse<RemoteEventAnalyticsEntity>>>

    /**
     * The answer for an existing event is parsed into RemoteEventFormEntity, whereas
     * getNewEventForm returns a raw JsonElement.
     */
    @GET("guestlist/event/{id}/form")
    fun getEventEditForm(
        @Path("id") eventId: Int
    ): Single<Response<PojoResponse<RemoteEventFormEntity>>>

    // Menus
    @GET("guestlist/event/{id}/menus")
    fun getEventMenus(
        @Path("id") eventId: Int
    ): Single<Response<PojoResponse<List<RemoteMenuItemEntity>>>>

    /**
     * Two path ids select the menu, and its guest ids travel as one form string, in the same shape
     * as updateTableGuests and updateListGuests.
     */
    @PUT("guestlist/event/{eventId}/menu/{menuId}/guests")
    @FormUrlEncoded
    fun updateMenuGuests(
        @Path("eventId") eventId: Int,
        @Path("menuId") menuId: Int,
        @Field("ids") listOfIds: String
    ): Single<Response<Void>>

    @DELETE("guestlist/event/{idEvent}/menu/{idMenu}")
    fun deleteEventMenu(
        @Path("idEvent") eventId: Int,
        @Path("idMenu") menuId: Int
    ): Single<Response<Void>>

    @FormUrlEncoded
    @POST("guestlist/event/{idEvent}/menu")
    fun createEventMenu(
        @Path("idEvent") eventId: Int,
        @Field("title") title: String
    ): Single<Response<PojoResponse<RemoteMenuItemEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/event/{idEvent}/menu/{idMenu}")
    fun updateEventMenu(
        @Path("idEvent") eventId: Int,
        @Path("idMenu") menuId: Int,
        @Field("title") title: String
    ): Single<Response<PojoResponse<RemoteMenuItemEntity>>>

    // Tables
    @GET("guestlist/event/{idEvent}/tables")
    fun getEventTables(
        @Path("idEvent") eventId: Int
    ): Single<Response<PojoResponse<List<RemoteTableEntity>>>>

    /**
     * Returns RemoteTableResponseEntity, a different type from the RemoteTableEntity elements
     * listed by getEventTables.
     */
    @GET("guestlist/event/{idEvent}/table/{idTable}")
    fun getTable(
        @Path("idEvent") eventId: Int,
        @Path("idTable") tableId: Int
    ): Single<Response<PojoResponse<RemoteTableResponseEntity>>>

    @PUT("guestlist/event/{eventId}/table/{tableId}/guests")
    @FormUrlEncoded
    fun updateTableGuests(
        @Path("eventId") eventId: Int,
        @Path("tableId") tableId: Int,
        @Field("ids") listOfIds: String
    ): Single<Response<Void>>

    @DELETE("guestlist/event/{idEvent}/table/{idTable}")
    fun deleteTable(
        @Path("idEvent") eventId: Int,
        @Path("idTable") tableId: Int
    ): Single<Response<Void>>

    /**
     * customType is nullable and is dropped from the form when null, while type, name and size are
     * always sent, so size 8 with a null customType sends only type, name and size.
     */
    @POST("guestlist/event/{idEvent}/table")
    @FormUrlEncoded
    fun createTable(
        @Path("idEvent") eventId: Int,
        @Field("type") tableType: String,
        @Field("name") tableName: String,
        @Field("size") tableSize: Int,
        @Field("customType") tableCustomType: Int?
    ): Single<Response<PojoResponse<RemoteTableEntity>>>

    /**
     * Takes the same four fields as createTable plus the table id in the path, and handles a null
     * customType the same way.
     */
    @PUT("guestlist/event/{idEvent}/table/{idTable}")
    @FormUrlEncoded
    fun updateTable(
        @Path("idEvent") eventId: Int,
        @Path("idTable") tableId: Int,
        @Field("type") tableType: String,
        @Field("name") tableName: String,
        @Field("size") tableSize: Int,
        @Field("customType") tableCustomType: Int?
    ): Single<Response<PojoResponse<RemoteTableEntity>>>

    // Lists
    @GET("guestlist/event/{id}/lists")
    fun getEventLists(
        @Path("id") eventId: Int
    ): Single<Response<PojoResponse<List<RemoteListEntity>>>>

    @FormUrlEncoded
    @POST("guestlist/event/{idEvent}/list")
    fun createGuestList(
        @Path("idEvent") eventId: Int,
        @Field("title") title: String
    ): Single<Response<PojoResponse<RemoteListEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/event/{idEvent}/list/{idList}")
    fun updateGuestList(
        @Path("idEvent") eventId: Int,
        @Path("idList") listId: Int,
        @Field("title") title: String
    ): Single<Response<PojoResponse<RemoteListEntity>>>

    @DELETE("guestlist/event/{idEvent}/list/{idList}")
    fun deleteGuestList(
        @Path("idEvent") eventId: Int,
        @Path("idList") listId: Int
    ): Single<Response<Void>>

    @PUT("guestlist/event/{eventId}/list/{listId}/guests")
    @FormUrlEncoded
    fun updateListGuests(
        @Path("eventId") eventId: Int,
        @Path("listId") listId: Int,
        @Field("ids") listOfIds: String
    ): Single<Response<Void>>

    // Group guests
    @PUT("guestlist/group/{idGroup}/guests")
    @FormUrlEncoded
    fun updateGroupGuests(
        @Path("idGroup") groupId: Int,
        @Field("ids") listOfIds: String
    ): Single<Response<Void>>
}
