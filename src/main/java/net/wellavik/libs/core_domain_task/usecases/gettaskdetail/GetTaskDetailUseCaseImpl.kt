/*
 * Reads one task's detail from the task repository and converts it to the requested class,
 * reporting every problem as a Failure value instead of a stream error. The nested mapper first
 * wraps repository stream errors as Unexpected. After that, every Failure, along with any
 * exception thrown during conversion, is reduced to GetTaskDetailError.NotFound.
 */
package net.wellavik.libs.core_domain_task.usecases.gettaskdetail

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class GetTaskDetailUseCaseImpl(
    private val repository: TaskRepository
) : GetTaskDetailUseCase, EntityConverter {

    // Turns a stream error into a Failure result so the chain keeps going
    object UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<TaskDetailResponseEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<TaskDetailResponseEntity, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }

    override fun <T : Any> fetchTaskDetail(taskId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.getTaskDetail(taskId)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                when (it) {
                    is Failure -> {
                        // Mapper output also lands here: a stream IOException becomes
                        // Unexpected(cause = IOException), then NotFound(cause = IOException).
                        Failure(mapError(it.error))
                    }
                    is Success -> {
                        try {
                            // convert comes from EntityConverter and builds the requested type
                            // from the entity; any Exception it throws is caught below.
                            Success(it.value.convert(type))
                        } catch (ex: Exception) {
                            Failure(GetTaskDetailError.NotFound(ex))
                        }
                    }
                }
            }
    }

    private fun mapError(error: CustomError): ErrorResponse {
        // Keeps only the CustomError's cause, so which CustomError it was is lost; a null cause
        // gives NotFound(null).
        return GetTaskDetailError.NotFound(error.cause)
    }
}
