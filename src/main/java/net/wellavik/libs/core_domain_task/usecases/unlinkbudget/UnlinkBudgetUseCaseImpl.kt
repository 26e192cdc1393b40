/*
 * Unlinks a budget from a task through the repository and turns the outcome into a Result of the
 * caller's requested type. Upstream errors, repository failures and conversion exceptions all end
 * as UnlinkBudgetError.NotUnlinked, so subscribers get a Failure rather than an error signal.
 */
package net.wellavik.libs.core_domain_task.usecases.unlinkbudget

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailRepository

import kotlin.reflect.KClass

class UnlinkBudgetUseCaseImpl(
    private val repository: TaskDetailRepository
) : UnlinkBudgetUseCase, EntityConverter {

    /**
     * An error signal first becomes Failure(Unexpected). The map below then wraps it like any
     * repository failure, keeping the Unexpected as its cause.
     */
    override fun <T : Any> fetchAs(taskId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // The task id is passed straight to unlinkBudget.
        return repository.unlinkBudget(taskId)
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
                        Failure(UnlinkBudgetError.NotUnlinked(e))
                    }
                }
            }
    }

    /**
     * Every CustomError becomes NotUnlinked, with the original error kept only as cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = UnlinkBudgetError.NotUnlinked(
        cause = this
    )
}
