/*
 * Edits a group by name through the group repository, converts the returned group entity to a
 * caller-chosen type, and returns a Result whose errors are ErrorResponse values.
 */
package net.wellavik.core.domain.guest.usecases.editgroup

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

class EditGroupUseCaseImpl(private val guestGroupRepository: GroupRepository) : EditGroupUseCase, EntityConverter {

    override fun <T : Any> fetchGroup(
            eventId: Int,
            name: String,
            type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
            guestGroupRepository.editGroup(eventId, name)
                    .onErrorResumeNext(EditGroupErrorMapper)
                    .map {
                        // A Failure keeps no CustomError; it is rebuilt with the translated
                        // ErrorResponse.
                        when (it) {
                            is Success -> try {
                                // convert comes from EntityConverter. The mapper sits before map
                                // and cannot see a throw here, so the catch keeps a conversion
                                // failure inside the Result as ErrorResponse.Unexpected instead of
                                // an error signal.
                                Success(it.value.convert(type))
                            } catch (e: java.lang.Exception) {
                                Failure(ErrorResponse.Unexpected(e))
                            }
                            is Failure -> Failure(it.error.mapError())
                        }
                    }

    private fun CustomError.mapError() =
            toErrorResponse()

    /**
     * NotFound and BadRequest become EditGroupCauseError, NoInternet becomes the shared NoInternet
     * response, and every other kind becomes ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
            when (this) {
                is NotFound, is BadRequest -> EditGroupErrorResponse.EditGroupCauseError(this)
                is NoInternet -> ErrorResponse.NoInternet(this)
                else -> ErrorResponse.Unexpected(this)
            }
}
