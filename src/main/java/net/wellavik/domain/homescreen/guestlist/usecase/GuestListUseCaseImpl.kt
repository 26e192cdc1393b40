/*
 * Fetches the guest list from the network service and turns the raw response into a domain entity.
 * fetch subscribes the service call on the IO scheduler and passes each emitted GuestListData
 * through one shared, stateless mapper object.
 */
package net.wellavik.domain.homescreen.guestlist.usecase

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.homescreen.GuestListData
import net.wellavik.data.network.service.homescreen.GuestListService
import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.guestlist.toEntity

data class GuestListUseCaseImpl(private val service: GuestListService) : GuestListUseCase {

    /**
     * Nothing here moves delivery back to the main thread, so callers doing UI work need their own
     * observeOn.
     */
    override fun fetch(): Single<GuestListEntity> {
        return service.getGuestList()
            .subscribeOn(Schedulers.io())
            .map(GuestListResponseMapper)
    }

    /**
     * A single object serves every fetch, so no mapper is created per call.
     */
    private object GuestListResponseMapper : Function<GuestListData, GuestListEntity> {
        override fun apply(it: GuestListData): GuestListEntity {
            return it.response.toEntity
        }
    }
}
