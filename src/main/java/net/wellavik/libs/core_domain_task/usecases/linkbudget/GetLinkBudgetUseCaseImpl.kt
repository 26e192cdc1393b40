/*
 * Asks the task-detail repository to link a budget to a task, then converts the returned task
 * detail to the requested class. The nested mapper catches stream errors and wraps them as
 * Unexpected, so the map step sees only Result values. Every Failure, and any exception from
 * conversion, becomes GetLinkBudgetError.NotLinked and reaches subscribers as a Failure rather
 * than through onError.
 */
package net.wellavik.libs.core_domain_task.usecases.linkbudget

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
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailRepository

class GetLinkBudgetUseCaseImpl(
    private val repository: TaskDetailRepository
) : GetLinkBudgetUseCase, EntityConverter {

    // Turns a stream error into a Failure result so the chain keeps going
    object UnexpectedErrorMapper :
        Function<Throwable, SingleSource<out Result<TaskDetailResponseEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<TaskDetailResponseEntity, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }

    override fun <T : Any> fetchLinkBudget(
        budgetId: Int,
        taskId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return repository.linkBudget(budgetId, taskId)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                when (it) {
                    is Failure -> {
                        Failure(mapError(it.error))
                    }
                    is Success -> {
                        try {
                            // A conversion exception becomes NotLinked with that exception as its
                            // cause.
                            Success(it.value.convert(type))
                        } catch (ex: Exception) {
                            Failure(GetLinkBudgetError.NotLinked(ex))
                        }
                    }
                }
            }
    }

    private fun mapError(error: CustomError): ErrorResponse {
        // Here the CustomError itself becomes the cause, unlike the task-detail use case, which
        // keeps only its cause; a stream IOException thus ends as NotLinked(cause =
        // Unexpected(cause = IOException)).
        return GetLinkBudgetError.NotLinked(error)
    }
}
