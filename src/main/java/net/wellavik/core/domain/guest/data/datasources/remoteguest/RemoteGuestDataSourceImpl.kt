/*
 * Implements the remote guest data source by sending each request through one of two service
 * interfaces obtained from HttpClient. It turns the RxJava Single of a Retrofit Response into a
 * Single of Result carrying a CustomError. Data-returning calls go through wrapWithNetworkCheck,
 * which gates on connectivity and maps the response to Success or a typed Failure, and then
 * through toFinalResult, which lifts the payload out of its PojoResponse envelope. Calls without a
 * body go through executeEmptyRequest and yield Success(true) for a 2xx status. HTTP status codes
 * become error types in toCustomError.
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
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PojoResponse
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.extensions.toInt
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * Holds no mutable state: the HttpClient, the two base URLs and the connectivity check are fixed
 * at construction, and every public method only builds and returns a Single.
 */
internal class RemoteGuestDataSourceImpl constructor(
    private val httpClient: HttpClient,
    private val toolsApiUrl: String,
    private val coreApiUrl: String,
    private val networkManager: Validatable
) : RemoteGuestDataSource, EntityConverter {

    /**
     * Builds the guest-layer API against coreApiUrl, and only getGuestLayerInfo,
     * updateGuestLayerInfo and showGuestLayerLater use it; httpClient is asked again on every
     * call, so this class caches no service instance.
     */
    private fun getToolsService(): RemoteGuestLayerApi =
        httpClient.createService(RemoteGuestLayerApi::class.java, coreApiUrl)

    /**
     * Builds the guest API against toolsApiUrl; every method other than the three guest-layer ones
     * gets its service here, again once per call.
     */
    private fun getGuestsService(): RemoteGuestApi =
        httpClient.createService(RemoteGuestApi::class.java, toolsApiUrl)

    /**
     * The data-returning pattern: wrapWithNetworkCheck turns the Response into a Result, then map
     * unwraps the PojoResponse payload; a transport error raised by the service Single is not
     * caught and reaches the subscriber as onError rather than as a Failure.
     */
    override fun getGuestLayerInfo(): Single<Result<RemoteGuestLayerInfoEntity, CustomError>> {
        return getToolsService().getGuestLayerInfo()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    /**
     * The reply body is never read; any 2xx status becomes Success(true) and any other status a
     * Failure from toCustomError.
     */
    override fun updateGuestLayerInfo(input: RemoteGuestLayerInfoInput): Single<Result<Boolean, CustomError>> {
        return getToolsService().updateGuestLayer(input).executeEmptyRequest()
    }

    override fun showGuestLayerLater(): Single<Result<Boolean, CustomError>> {
        return getToolsService().scheduleGuestLayerLater().executeEmptyRequest()
    }

    /**
     * Yields the payload list as the server sent it; an empty list is still a Success, while a 2xx
     * with no body at all becomes Failure(NotFound).
     */
    override fun getLists(eventId: Int): Single<Result<List<RemoteListEntity>, CustomError>> {
        return getGuestsService().getEventLists(eventId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun createList(eventId: Int, name: String): Single<Result<RemoteListEntity, CustomError>> {
        return getGuestsService().createGuestList(eventId, name)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    /**
     * Both Boolean flags are converted with the toInt extension before sending, because the
     * service takes them as Int parameters.
     */
    override fun updateEvent(eventId: Int, title: String, assignTables: Boolean, assignMenu: Boolean): Single<Result<Boolean, CustomError>> {
        return getGuestsService().updateEvent(eventId, title, assignTables.toInt(), assignMenu.toInt()).executeEmptyRequest()
    }

    override fun deleteEvent(eventId: Int): Single<Result<Boolean, CustomError>> {
        return getGuestsService().deleteEvent(eventId).executeEmptyRequest()
    }

    /**
     * Reads from the service's getRsvpGuestsByEvent endpoint; getAllGuests uses the separate
     * getRsvpGuestList endpoint without an event id.
     */
    override fun getGuestsByEvent(eventId: Int): Single<Result<List<RemoteGuestEntity>, CustomError>> {
        return getGuestsService().getRsvpGuestsByEvent(eventId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getEventForm(eventId: Int): Single<Result<RemoteEventFormEntity, CustomError>> {
        return getGuestsService().getEventEditForm(eventId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getGuestJson(): Single<Result<JsonElement, CustomError>> {
        return getGuestsService().getNewEventForm()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getGuestsNotAdded(eventId: Int): Single<Result<RemoteEventGuestsNotAddedEntity, CustomError>> {
        return getGuestsService().getEventGuestsNotAdded(eventId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    /**
     * The unwrapped payload is an Int, which the caller receives as the result of creating the
     * event.
     */
    override fun createEvent(title: String, emailGuests: Boolean, nameGuests: Boolean): Single<Result<Int, CustomError>> {
        return getGuestsService().createEvent(title, emailGuests.toInt(), nameGuests.toInt())
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getEventJson(): Single<Result<JsonElement, CustomError>> {
        return getGuestsService().getNewEventForm()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    /**
     * The Boolean here comes from the response payload, unlike the Success(true) that
     * executeEmptyRequest produces from the status code alone.
     */
    override fun getEmailConfirmed(): Single<Result<Boolean, CustomError>> {
        return getGuestsService().getEmailConfirmation()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getRequestForm(): Single<Result<RemoteRequestFormEntity, CustomError>> {
        return getGuestsService().getRequestForm()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    /**
     * Fire-and-forget style: success is judged purely by the HTTP status of the send request.
     */
    override fun sendInvitationMessage(input: RemoteInvitationMessageInput): Single<Result<Boolean, CustomError>> {
        return getGuestsService().sendInvitationMessage(input).executeEmptyRequest()
    }

    /**
     * The id list is serialised with convertToJsonRaw from EntityConverter, unlike most other
     * id-list calls here that send the list's toString form.
     */
    override fun addGuestsToEvent(eventId: Int, relatedGuestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        return getGuestsService().updateEventGuests(eventId, relatedGuestIdList.convertToJsonRaw()).executeEmptyRequest()
    }

    override fun updateList(eventId: Int, listId: Int, name: String): Single<Result<RemoteListEntity, CustomError>> {
        return getGuestsService().updateGuestList(eventId, listId, name)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun createGroup(name: String): Single<Result<RemoteGroupEntity, CustomError>> {
        return getGuestsService().createGroup(name)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun deleteList(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>> {
        return getGuestsService().deleteGuestList(eventId, listId).executeEmptyRequest()
    }

    override fun updateGroup(groupId: Int, name: String): Single<Result<RemoteGroupEntity, CustomError>> {
        return getGuestsService().updateGroup(groupId, name)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun confirmGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        // guestIdList.toString() uses Kotlin's list formatting, so listOf(3, 7) is sent as "[3,
        // 7]" and an empty list as "[]".
        return getGuestsService().confirmGuests(guestIdList.toString()).executeEmptyRequest()
    }

    override fun ignoreGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        // Same "[a, b]" string encoding of the ids as confirmGuests, sent to the ignore endpoint.
        return getGuestsService().ignoreGuests(guestIdList.toString()).executeEmptyRequest()
    }

    override fun setGuestsGroup(guestIdList: List<Int>, groupId: Int): Single<Result<Boolean, CustomError>> {
        // The service takes the group id first and the id string second, the reverse of this
        // method's parameter order.
        return getGuestsService().updateGroupGuests(groupId, guestIdList.toString()).executeEmptyRequest()
    }

    /**
     * term is forwarded as is; no trimming or empty check happens before the request.
     */
    override fun searchGuests(term: String): Single<Result<List<RemoteGuestEntity>, CustomError>> {
        return getGuestsService().searchGuests(term)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun moveGuestsToList(guestIdList: List<Int>, listId: Int, eventId: Int): Single<Result<Boolean, CustomError>> {
        // Arguments are reordered for the service as eventId, listId, then the ids, e.g. listOf(4,
        // 9), 2, 11 becomes (11, 2, "[4, 9]").
        return getGuestsService().updateListGuests(eventId, listId, guestIdList.toString()).executeEmptyRequest()
    }

    override fun assignGuestsToTable(guestIdList: List<Int>, tableId: Int, eventId: Int): Single<Result<Boolean, CustomError>> {
        // Same reordering as moveGuestsToList: eventId first, then tableId, then the "[a, b]" id
        // string.
        return getGuestsService().updateTableGuests(eventId, tableId, guestIdList.toString()).executeEmptyRequest()
    }

    override fun getInvitationInfo(): Single<Result<RemoteInvitationInfoEntity, CustomError>> {
        return getGuestsService().getInvitationInfo()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getPendingGuest(): Single<Result<RemotePendingGuestEntity, CustomError>> {
        return getGuestsService().getPendingGuests()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun updateInvitationInfo(input: RemoteInvitationInfoInput): Single<Result<Boolean, CustomError>> {
        // Although named as an update, this calls the service's sendInvitations endpoint and
        // reports only whether the status was 2xx.
        return getGuestsService().sendInvitations(input).executeEmptyRequest()
    }

    override fun unlinkRelatedGuests(parentId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        // parentId is passed first and the related ids follow in the list's toString form.
        return getGuestsService().unlinkGuests(parentId, guestIdList.toString()).executeEmptyRequest()
    }

    override fun getGuestHome(): Single<Result<RemoteGuestHomeEntity, CustomError>> {
        return getGuestsService().getGuestHome()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    /**
     * A null guestId is forwarded unchanged to getGuestForm rather than being replaced by a
     * default.
     */
    override fun getNewGuestForm(guestId: Int?): Single<Result<RemoteNewGuestFormEntity, CustomError>> {
        return getGuestsService().getGuestForm(guestId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getEventAnalytics(eventId: Int): Single<Result<RemoteEventAnalyticsEntity, CustomError>> {
        return getGuestsService().getEventAnalytics(eventId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun uploadGuestFile(imageFile: File): Single<Result<RemoteUrlEntity, CustomError>> {
        // The media type is fixed to image/jpeg whatever the file actually contains;
        // toMediaTypeOrNull parses this constant to a non-null type.
        val req = imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // The part is always named "image" and labelled "invitationImage.jpg", so the server never
        // sees the local file's own name.
        val body = MultipartBody.Part.createFormData("image", "invitationImage.jpg", req)
        return getGuestsService().uploadInvitationCover(body)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun createTable(
        eventId: Int,
        type: String,
        name: String,
        capacity: Int,
        colorId: Int?
    ): Single<Result<RemoteTableEntity, CustomError>> {
        // colorId may be null and is forwarded as is; type, name and capacity are passed without
        // any range check.
        return getGuestsService().createTable(eventId, type, name, capacity, colorId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun deleteTable(tableId: Int, eventId: Int): Single<Result<Boolean, CustomError>> {
        // Parameters arrive as tableId, eventId but the service takes eventId first.
        return getGuestsService().deleteTable(eventId, tableId).executeEmptyRequest()
    }

    override fun createWeddingWebsite(input: RemoteWebsiteInfoInput): Single<Result<RemoteWeddingWebsiteEntity, CustomError>> {
        return getGuestsService().createWeddingWebsite(input).wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    /**
     * Like the other id-list updates, the ids travel as a string such as "[1, 2]".
     */
    override fun updateGuestsRsvp(guestIdList: List<Int>, state: Int, eventId: Int): Single<Result<Boolean, CustomError>> {
        // The arguments are reordered for the service, which takes eventId first and the state
        // last.
        return getGuestsService().updateEventGuestStatus(eventId, guestIdList.toString(), state).executeEmptyRequest()
    }

    override fun updateTable(
        tableId: Int,
        eventId: Int,
        type: String,
        name: String,
        capacity: Int,
        colorId: Int?
    ): Single<Result<RemoteTableEntity, CustomError>> {
        // eventId is moved ahead of tableId for the service; the remaining fields keep their
        // order.
        return getGuestsService().updateTable(eventId, tableId, type, name, capacity, colorId)
            .wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    override fun getTableResponse(tableId: Int?, eventId: Int): Single<Result<RemoteTableResponseEntity, CustomError>> {
        // A null tableId is sent as 0, so the request is always made with a concrete table id.
        return getGuestsService().getTable(eventId, tableId ?: 0)
            .wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    override fun updateGuest(guestId: Int, input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>> {
        return getGuestsService().updateGuest(guestId, input)
            .wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    override fun updateMenuItem(eventId: Int, menuId: Int, title: String): Single<Result<RemoteMenuItemEntity, CustomError>> {
        // Returns the updated menu item payload, so the caller can refresh from the server's copy
        // rather than its own title.
        return getGuestsService().updateEventMenu(eventId, menuId, title)
            .wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    override fun deleteGroup(groupId: Int): Single<Result<Boolean, CustomError>> {
        return getGuestsService().deleteGroup(groupId).executeEmptyRequest()
    }

    override fun moveGuestsToMenu(
        guestIdList: List<Int>,
        menuId: Int,
        eventId: Int
    ): Single<Result<Boolean, CustomError>> {
        // eventId goes first to the service, which is the reverse of the order in this
        // method's signature.
        return getGuestsService().updateMenuGuests(eventId, menuId, guestIdList.toString()).executeEmptyRequest()
    }

    /**
     * reservationId is passed in the slot the service uses for the event id, matching getMenuItems
     * and deleteMenuItem.
     */
    override fun createMenuItem(reservationId: Int, title: String): Single<Result<RemoteMenuItemEntity, CustomError>> {
        return getGuestsService().createEventMenu(reservationId, title)
            .wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    override fun updateInvitationTemplate(
        eventId: Int,
        input: RemoteInvitationTemplateInput
    ): Single<Result<RemoteInvitationTemplateEntity, CustomError>> {
        return getGuestsService().updateInvitationTemplate(eventId, input)
            .wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    override fun createInvitationTemplate(input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>> {
        return getGuestsService().createInvitationTemplate(input)
            .wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    /**
     * Deletion is batched into one request whose id string has the form "[a, b]".
     */
    override fun deleteGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        return getGuestsService().deleteGuests(guestIdList.toString()).executeEmptyRequest()
    }

    override fun createGuest(input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>> {
        return getGuestsService().createGuest(input)
            .wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    override fun importGuests(input: RemoteImportGuestInput): Single<Result<Boolean, CustomError>> {
        // Only input.guests is sent, serialised through convertToJsonRaw; no other field of the
        // input reaches the request.
        return getGuestsService().importGuests(input.guests.convertToJsonRaw()).executeEmptyRequest()
    }

    override fun deleteMenuItem(reservationId: Int, menuItemId: Int): Single<Result<Boolean, CustomError>> {
        return getGuestsService().deleteEventMenu(reservationId, menuItemId).executeEmptyRequest()
    }

    override fun removeGuestsFromEvent(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        // Uses convertToJsonRaw for the ids, like addGuestsToEvent, rather than the list's
        // toString form.
        return getGuestsService().removeGuestsFromEvent(eventId, guestIdList.convertToJsonRaw()).executeEmptyRequest()
    }

    override fun getAllGuests(): Single<Result<List<RemoteGuestEntity>, CustomError>> {
        return getGuestsService().getRsvpGuestList()
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun addGuestEmail(guestId: Int, email: String): Single<Result<Boolean, CustomError>> {
        // Ends the chain with executeEmptyRequest, so only the status decides the Boolean result.
        return getGuestsService().updateRsvpGuestEmail(guestId, email)
            .executeEmptyRequest()
    }

    override fun getTables(eventId: Int): Single<Result<List<RemoteTableEntity>, CustomError>> {
        return getGuestsService().getEventTables(eventId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getMenuItems(reservationId: Int): Single<Result<List<RemoteMenuItemEntity>, CustomError>> {
        return getGuestsService().getEventMenus(reservationId)
            .wrapWithNetworkCheck()
            .map { it.toFinalResult() }
    }

    override fun getEventDetail(eventId: Int): Single<Result<RemoteEventDetailEntity, CustomError>> {
        // Same wrap-then-unwrap chain as the other getters, written on one line.
        return getGuestsService().getEventDetail(eventId).wrapWithNetworkCheck().map { it.toFinalResult() }
    }

    /**
     * isValid is read once, when the public method builds the chain, not at subscription; when it
     * is false the service Single is dropped without being subscribed, so no request is made and
     * the result is Failure(NoInternet()).
     */
    private fun Single<Response<Void>>.executeEmptyRequest(): Single<Result<Boolean, CustomError>> {
        return when (networkManager.isValid()) {
            true -> map { it.toEmptyResult() }
            false -> Single.just(Failure(NoInternet()))
        }
    }

    /**
     * Same connectivity gate as executeEmptyRequest, but a successful Response is mapped through
     * toResult so its body becomes the Success value; T here is the whole body type, such as
     * PojoResponse of the payload.
     */
    private fun <T> Single<Response<T>>.wrapWithNetworkCheck(): Single<Result<T, CustomError>> {
        return when (networkManager.isValid()) {
            true -> map { it.toResult() }
            false -> Single.just(Failure(NoInternet()))
        }
    }

    // Unwraps the payload of a successful response; failures are passed through unchanged
    @Suppress("UNCHECKED_CAST")
    private fun <T> Result<PojoResponse<T>, CustomError>.toFinalResult(): Result<T, CustomError> {
        // The cast to T is unchecked and erased, so it cannot fail here; a payload of the wrong
        // type would surface later where the caller uses the value.
        return when (this) {
            is Success -> Success(value.response as T)
            is Failure -> this
        }
    }

    /**
     * A 2xx response with a null body, such as a 204 No Content, is treated as Failure(NotFound())
     * with no cause, not as success.
     */
    private fun <T> Response<T>.toResult(): Result<T, CustomError> {
        return when {
            isSuccessful -> {
                val body = body()
                if (body != null) Success(body) else Failure(NotFound())
            }
            else -> Failure(errorBody()?.toString().toCustomError(code()))
        }
    }

    /**
     * Unlike toResult, a missing body is expected here, so any 2xx status counts as success.
     */
    private fun Response<Void>.toEmptyResult(): Result<Boolean, CustomError> {
        return when {
            isSuccessful -> Success(true)
            else -> Failure(errorBody()?.toString().toCustomError(code()))
        }
    }

    /**
     * The string becomes the message of a new Throwable attached as the cause; for example, code
     * 401 gives Unauthorized, while 403 or 500 fall to Unexpected, and a null string yields a
     * Throwable with a null message.
     */
    private fun String?.toCustomError(httpCode: Int): CustomError {
        val exceptionType = Throwable(this)
        return when (httpCode) {
            400 -> BadRequest(cause = exceptionType)
            401 -> Unauthorized(cause = exceptionType)
            404 -> NotFound(cause = exceptionType)
            else -> Unexpected(cause = exceptionType)
        }
    }
}
