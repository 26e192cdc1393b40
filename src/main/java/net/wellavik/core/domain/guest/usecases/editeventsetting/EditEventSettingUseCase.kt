package net.wellavik.core.domain.guest.usecases.editeventsetting

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Edits an event's title and its guest editing and adding permissions in one call.
 */
interface EditEventSettingUseCase {

    /***
     * Edit event setting settings.
     *
     * @param eventId id event.
     * @param title title of the event.
     * @param editGuest setting flag for editing guests.
     * @param addGuests setting flag for adding guests.
     * @return Result of [Boolean].
     */
    fun editEventSettings(
            eventId: Int,
            title: String,
            editGuest: Boolean,
            addGuests: Boolean
    ): Single<Result<Boolean, ErrorResponse>>
}
