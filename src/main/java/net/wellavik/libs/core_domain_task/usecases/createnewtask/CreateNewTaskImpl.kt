/*
 * Creates a task by asking the repository to create it, then reshapes the repository's stream. The
 * companion mapper first turns thrown errors into failure results, so the later map step sees
 * every outcome as a Success or a Failure. Successes are converted to the caller's requested type,
 * and failures become NotCreated.
 */
package net.wellavik.libs.core_domain_task.usecases.createnewtask

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import kotlin.reflect.KClass

class CreateNewTaskImpl(
    private val repository: TaskRepository
) : CreateNewTask, EntityConverter {

    override fun <T : Any> createTask(
        title: String,
        description: String?,
        date: String?,
        category: Int?,
        priority: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return repository.createTask(title, description, date, category, priority)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        // If converting the entity to the requested type throws, the result is a
                        // NotCreated failure carrying that exception, so the stream does not fail.
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            Failure(CreateNewTaskError.NotCreated(e))
                        }
                    }
                    is Failure -> Failure(mapError(result.error))
                }
            }
    }

    // Turns any error thrown by the stream into an Unexpected failure result
    private companion object UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<TaskResponseEntity, CustomError>>> {
        override fun apply(error: Throwable) = Single.just(Failure(Unexpected(cause = error)))
    }

    /**
     * Every repository error, including the Unexpected one from the mapper, is wrapped as
     * NotCreated.
     */
    private fun mapError(e: CustomError): ErrorResponse {
        return CreateNewTaskError.NotCreated(e)
    }
}
