/*
 * Unlinks a vendor category from a task through the data source and turns the outcome into a
 * Result of the caller's requested type. Upstream errors, data-source failures and conversion
 * exceptions all end as UnlinkCategoryError.NotUnlinked, so subscribers get a Failure rather than
 * an error signal.
 */
package net.wellavik.libs.core_domain_task.usecases.unlinkcategory

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailDataSource

import kotlin.reflect.KClass

class UnlinkCategoryUseCaseImpl(
    private val repository: TaskDetailDataSource
) : UnlinkCategoryUseCase, EntityConverter {

    /**
     * An error signal first becomes Failure(Unexpected). The map below then wraps it like any
     * data-source failure, keeping the Unexpected as its cause.
     */
    override fun <T : Any> fetchAs(taskId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // The task id is passed straight to unlinkVendorCategory.
        return repository.unlinkVendorCategory(taskId)
            .onErrorResumeNext { error: Throwable ->
                Single.just(Failure(Unexpected(cause = error)))
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> try {
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        // The conversion exception is kept as the cause.
                        Failure(UnlinkCategoryError.NotUnlinked(e))
                    }
                }
            }
    }

    /**
     * Every CustomError becomes NotUnlinked, with the original error kept only as cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = UnlinkCategoryError.NotUnlinked(
        cause = this
    )
}
