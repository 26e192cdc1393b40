/*
 * Turns remote guest data source calls into repository results typed with domain entities, and
 * handles errors at two levels. In createGuest and updateGuest, a request body has to be built
 * first. Any exception thrown while converting that input or serialising its event list is caught
 * before the data source is called, and comes back as a ready Single holding a BadRequest failure.
 * Response conversion runs inside map. In searchGuests, getPendingGuest, createGuest and
 * updateGuest, an exception there becomes an Unexpected failure, while data source failures pass
 * through untouched.
 */
package net.wellavik.core.domain.guest.data.repositories

import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteGuestInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteImportGuestInput
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.NewGuestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.PendingGuestEntity
import net.wellavik.core.domain.guest.domain.entities.home.GuestHomeEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.ImportGuestInput
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

/**
 * Adapts the remote guest data source to the guest repository. Single-object responses use
 * convert, lists are converted item by item, and batch actions return the data source result
 * unchanged.
 */
class GuestRepositoryImpl(
    private val remoteGuestDS: RemoteGuestDataSource
) : GuestRepository, EntityConverter {

    override fun getAllGuests(): Single<Result<GuestHomeEntity, CustomError>> =
        remoteGuestDS.getGuestHome().map { it.convert(GuestHomeEntity::class) }

    /**
     * Every item is converted inside one try, so one bad item discards the whole list. For
     * example, with three results where the second fails to convert, the caller gets
     * Failure(Unexpected) and no partial list.
     */
    override fun searchGuests(term: String): Single<Result<List<GuestEntity>, CustomError>> =
        remoteGuestDS.searchGuests(term).map {
            when (it) {
                is Success -> try {
                    Success(it.value.map { guestEntity -> guestEntity.convert(GuestEntity::class) })
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
                is Failure -> it
            }
        }

    /**
     * A null guestId is forwarded unchanged to the data source.
     */
    override fun getNewGuestForm(guestId: Int?): Single<Result<NewGuestFormEntity, CustomError>> =
        remoteGuestDS.getNewGuestForm(guestId).map { it.convert(NewGuestFormEntity::class) }

    override fun getPendingGuest(): Single<Result<PendingGuestEntity, CustomError>> =
        remoteGuestDS.getPendingGuest().map {
            when (it) {
                is Success -> try {
                    // The unwrapped value is converted, not the Result, so a conversion error
                    // lands in the catch below.
                    Success(it.value.convert(PendingGuestEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
                is Failure -> it
            }
        }

    /**
     * The outer try only covers building the request and the synchronous call to the data source.
     * Errors that the returned Single emits later are not caught here and reach the subscriber.
     */
    override fun createGuest(input: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>> = try {
        remoteGuestDS.createGuest(input.convert(RemoteGuestInfoInput::class).apply {
            // eventsInfo is set after convert, so the JSON of eventList replaces whatever convert
            // left in that field. A serialisation failure here is reported as BadRequest.
            eventsInfo = input.eventList.convertToJsonRaw()
        }).map {
            when (it) {
                is Success -> try {
                    Success(it.value.convert(GuestInfoEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
                is Failure -> it
            }
        }
    } catch (e: Exception) {
        Single.just(Failure(BadRequest(cause = e)))
    }

    /**
     * Follows the same flow as createGuest, with guestId passed first to the data source.
     */
    override fun updateGuest(guestId: Int, input: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>> = try {
        remoteGuestDS.updateGuest(guestId, input.convert(RemoteGuestInfoInput::class).apply {
            eventsInfo = input.eventList.convertToJsonRaw()
        }).map {
            when (it) {
                is Success -> try {
                    Success(it.value.convert(GuestInfoEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
                is Failure -> it
            }
        }
    } catch (e: Exception) {
        Single.just(Failure(BadRequest(cause = e)))
    }

    override fun deleteGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.deleteGuests(guestIdList)

    override fun moveGuestsToGroup(relatedGuestIdList: List<Int>, groupId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.setGuestsGroup(relatedGuestIdList, groupId)

    /**
     * The data source takes the guest id before the related ids, which is the reverse of this
     * method's parameter order.
     */
    override fun unlinkRelatedGuests(relatedGuestIds: List<Int>, guestId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.unlinkRelatedGuests(guestId, relatedGuestIds)

    override fun setGuestsAttending(guestIdList: List<Int>, attendingStatus: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.setGuestsGroup(guestIdList, attendingStatus)

    /**
     * The data source takes tableId before eventId.
     */
    override fun assignGuestsToTable(guestIdList: List<Int>, eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.assignGuestsToTable(guestIdList, tableId, eventId)

    override fun confirmGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.confirmGuests(guestIdList)

    override fun ignoreGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.ignoreGuests(guestIdList)

    override fun resendGuestsInvitation(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.confirmGuests(guestIdList)

    /**
     * Meal changes go through the data source's menu move, with menuId and then eventId.
     */
    override fun updateGuestsMeal(guestIdList: List<Int>, menuId: Int, eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.moveGuestsToMenu(guestIdList, menuId, eventId)

    override fun updateGuestsSeating(guestIdList: List<Int>, listId: Int, eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.moveGuestsToList(guestIdList, listId, eventId)

    /**
     * The input conversion here is outside any try, so an exception from convert is thrown to the
     * caller instead of coming back as a BadRequest Single.
     */
    override fun importGuests(input: ImportGuestInput): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.importGuests(input.convert(RemoteImportGuestInput::class))
}
