/*
 * Declares the contract for updating a conversation's payment with a token, which yields true on
 * success or a typed error.
 */
package net.wellavik.core.core_domain_messages.usecases.updatepayment

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface UpdatePaymentUseCase {
    fun updatePayment(
        conversationId: Int,
        paymentToken: String
    ): Single<Result<Boolean, ErrorResponse>>
}
