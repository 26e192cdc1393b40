package net.wellavik.core.domain.guest.usecases.deletelist

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Contract for removing a list from an event, identified by both the list id and the event id.
 */
public interface DeleteListUseCase {
    public fun delete(
        listId: Int,
        eventId: Int,
    ): Single<Result<Boolean, ErrorResponse>>
}
