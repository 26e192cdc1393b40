/*
 * Fetches expenses from the budget repository and converts them into the type the caller asks for.
 * GetExpenseListErrorMapper first turns thrown errors into Failure values, then each Failure's
 * CustomError is mapped to an ErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpenselist

import io.reactivex.Single
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.repositories.BudgetRepository
import kotlin.reflect.KClass

class GetExpenseListUseCaseImpl(
    private val repository: BudgetRepository
) : GetExpenseListUseCase, EntityConverter {
    override fun <T : Any> fetchExpenseList(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        repository.getExpenses()
            .onErrorResumeNext(GetExpenseListErrorMapper)
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> try {
                        // A conversion that throws yields a Failure instead of an onError signal,
                        // so callers read every outcome from the emitted Result.
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
            }

    /**
     * Example: a repository exception arrives here as Unexpected, falls to the else branch and
     * becomes ErrorResponse.Unexpected.
     */
    private fun mapError(e: CustomError): ErrorResponse =
        when (e) {
            is NotFound -> GetExpenseListError.NotFound(e)
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ErrorResponse.Unexpected(e)
        }
}
