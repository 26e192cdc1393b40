/*
 * Asks the task-detail data source to link a task to a vendor category, then converts the returned
 * task detail to the requested class. The nested mapper turns a stream error into an Unexpected
 * failure, so the map step only handles Result values. Every Failure, and any exception thrown by
 * conversion, becomes GetLinkCategoryError.NotLinked and is emitted as a value, not through
 * onError.
 */
package net.wellavik.libs.core_domain_task.usecases.linkcategory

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
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailDataSource

class GetLinkCategoryUseCaseImpl(
    private val repository: TaskDetailDataSource
) : GetLinkCategoryUseCase, EntityConverter {

    // Turns a stream error into a Failure result so the chain keeps going
    object UnexpectedErrorMapper :
        Function<Throwable, SingleSource<out Result<TaskDetailResponseEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<TaskDetailResponseEntity, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }

    override fun <T : Any> fetchLinkCategory(
        taskId: Int,
        categoryId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // The task id is passed before the category id, following this method's own parameter
        // order.
        return repository.linkVendorCategory(taskId, categoryId)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                when (it) {
                    is Failure -> {
                        Failure(mapError(it.error))
                    }
                    is Success -> {
                        try {
                            Success(it.value.convert(type))
                        } catch (ex: Exception) {
                            Failure(GetLinkCategoryError.NotLinked(ex))
                        }
                    }
                }
            }
    }

    private fun mapError(error: CustomError): ErrorResponse {
        // The whole CustomError is kept as the cause, so an Unexpected from the mapper leaves the
        // original throwable one level below NotLinked.
        return GetLinkCategoryError.NotLinked(error)
    }
}
