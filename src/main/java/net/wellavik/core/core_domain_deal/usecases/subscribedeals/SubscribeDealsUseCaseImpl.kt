/*
 * Forwards deal ids to the repository's subscribe call and narrows its failures to
 * SubscribeDealsError.NotSubscribed, leaving success values untouched.
 */
package net.wellavik.core.core_domain_deal.usecases.subscribedeals

import io.reactivex.Single
import net.wellavik.core.core_domain_deal.domain.repositories.DealsRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

class SubscribeDealsUseCaseImpl(private val repository: DealsRepository) : SubscribeDealsUseCase {
    override fun execute(vararg dealIds:Int): Single<Result<Any, ErrorResponse>> {
        // The vararg is copied into a List for the repository; e.g. execute(3, 7) calls
        // subscribe(listOf(3, 7)), and execute() sends an empty list.
        return repository
            .subscribe(dealIds.toList())
            .onErrorResumeNext(SubscribeDealsErrorMapper)
            .map { result ->
                when(result){
                    is Success -> return@map result
                    is Failure -> return@map Failure(mapError(result.error))
                }
            }
    }

    /**
     * Wraps both repository failures and mapper-produced Unexpected errors, keeping the original
     * as cause.
     */
    private fun mapError(e: CustomError): ErrorResponse = SubscribeDealsError.NotSubscribed(e)
}
