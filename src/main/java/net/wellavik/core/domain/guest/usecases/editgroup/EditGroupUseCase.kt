package net.wellavik.core.domain.guest.usecases.editgroup

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

/**
 * Edits a group and returns it converted to a caller-chosen type.
 */
interface EditGroupUseCase {

    /***
     * Edit group settings.
     *
     * @param eventId id event.
     * @param name name of the group.
     * @param type type the edited group is converted to.
     * @return Result of [T].
     */
    fun <T : Any> fetchGroup(
            eventId: Int,
            name: String,
            type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
