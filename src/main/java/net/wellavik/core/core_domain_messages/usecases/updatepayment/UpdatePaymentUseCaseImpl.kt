/*
 * Runs the conversation repository's payment update and reshapes its single result for callers. A
 * repository error signal is first turned into an Unexpected failure, so callers get it as a
 * Result value. After that, every failure has its CustomError mapped to an ErrorResponse, and
 * every success becomes true.
 */
package net.wellavik.core.core_domain_messages.usecases.updatepayment

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class UpdatePaymentUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : UpdatePaymentUseCase, EntityConverter {

    override fun updatePayment(
        conversationId: Int,
        paymentToken: String
    ): Single<Result<Boolean, ErrorResponse>> {
        // onErrorReturn sits before map, so a thrown repository error passes through the same
        // mapError step as a returned Failure and ends as ErrorResponse.Unexpected.
        return conversationRepository
            .updatePayment(conversationId, paymentToken)
            .onErrorReturn { ExceptionToFailureMapper.apply(it) }
            .map { response ->
                when (response) {
                    is Success -> Success(true)
                    is Failure -> Failure(response.error.mapError())
                }
            }
    }

    /**
     * Only NoInternet keeps its own response type; any other CustomError, including one built from
     * a thrown exception, becomes ErrorResponse.Unexpected wrapping the original error.
     */
    private fun CustomError.mapError(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }

    private object ExceptionToFailureMapper : Function<Throwable, Result<Any, CustomError>> {
        override fun apply(exception: Throwable): Result<Any, CustomError> {
            return Failure(Unexpected(cause = exception))
        }
    }
}
