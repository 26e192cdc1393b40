/*
 * Fetches a group from the repository, converts a success into the requested type, and maps each
 * failure to an ErrorResponse subtype. The error mapper first folds thrown repository errors into
 * Failure(Unexpected), so the Single emits a Result instead of an error signal.
 */
package net.wellavik.core.domain.guest.usecases.addgroup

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

class AddGroupUseCaseImpl(private val guestGroupRepository: GroupRepository) : AddGroupUseCase, EntityConverter {
    override fun <T : Any> fetchGroup(name: String, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // The error mapper has to run before map so that thrown errors reach the when as Failure
        // values.
        return guestGroupRepository.getGroup(name).onErrorResumeNext(AddGroupErrorMapper.instance).map {
            when (it) {
                is Success -> try {
                    Success(it.value.convert(type))
                } catch (e: Exception) {
                    // A failed conversion becomes an Unexpected failure rather than an error
                    // signal.
                    Failure(ErrorResponse.Unexpected(e))
                }
                is Failure -> Failure(it.error.toErrorResponse())
            }
        }
    }

    /**
     * NotFound and BadRequest become AddGroupRejected, NoInternet keeps its kind, and anything
     * else, including Unexpected, becomes Unexpected.
     */
    private fun CustomError.toErrorResponse() = when (this) {
        is NotFound, is BadRequest -> AddGroupError.AddGroupRejected(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
