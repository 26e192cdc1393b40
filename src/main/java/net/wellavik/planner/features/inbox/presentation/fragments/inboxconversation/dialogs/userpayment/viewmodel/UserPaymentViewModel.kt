/*
 * Runs a payment dialog with two separate flows. submitCard asks Stripe to turn the card details
 * into a token, then sends the token id to the payment update use case for this conversation.
 * sendMessage sends a text message linked to paymentId. Each flow first posts a Content progress
 * state, and later a Content or Error result, to the shared viewState. Rx subscriptions are added
 * to the shared disposables, which onCleared disposes.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageError
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageInput
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCase
import net.wellavik.core.core_domain_messages.usecases.updatepayment.UpdatePaymentUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.model.PaymentUiState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse

class UserPaymentViewModel (
    private val conversationId: Int,
    private val paymentId: Int,
    private val stripe: Stripe,
    private val updatePaymentUseCase: UpdatePaymentUseCase,
    private val sendMessageUseCase: SendMessageUseCase
) : ViewModel(), UserPaymentActions,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Holds the latest state for the dialog. postValue is used where the calling thread is
     * unknown. value is set only after observeOn(mainThreadScheduler).
     */
    override val viewState by lazy { MutableLiveData<ViewState<*>>() }

    /**
     * Sends the card token to update the payment of the conversation
     */
    private fun updatePayment(token: String) {
        // onErrorResumeNext turns a thrown error into Failure(Unexpected). The subscribe lambda
        // has no error handler, so every outcome reaches viewState as a ViewState.
        updatePaymentUseCase
            .updatePayment(conversationId, token)
            .onErrorResumeNext(
                ErrorToFailureMapper
            )
            .subscribeOn(getIoScheduler())
            .map(ResultToViewStateMapper)
            .observeOn(mainThreadScheduler)
            .subscribe{
                viewState.value = it
            }.addTo(disposables)
    }


    override fun sendMessage(message: String) {
        // Sending is posted before the emptiness check, so an empty message shows Sending and then
        // Error.
        viewState.postValue(ViewState.Content(PaymentUiState.Sending))
        if (message.isEmpty()) {
            // Only an empty string ("") is rejected here, with a cause of null, and no use case is
            // called. A message of a single space is sent.
            viewState.postValue(ViewState.Error(PaymentError.PaymentFailed()))
        } else {
            // ConversationResponse.Message::class tells the use case what type to return.
            // onErrorReturn turns a throwable into a Failure, so the stream still emits a value.
            sendMessageUseCase.invoke(
                SendMessageInput(conversationId, message, null),
                paymentId,
                ConversationResponse.Message::class
            ).onErrorReturn(ThrowableToResultMapper)
                .subscribeOn(getIoScheduler())
                .map(MessageResultToViewStateMapper)
                .observeOn(mainThreadScheduler)
                .subscribe {
                    viewState.value = it
                }.addTo(disposables)
        }
    }

    override fun submitCard(params: CardParams) {
        viewState.postValue(ViewState.Content(PaymentUiState.Processing))
        // On success, only the token id is passed on, to updatePayment, which starts its own Rx
        // chain.
        stripe.createCardToken(params, callback = object: ApiResultCallback<Token> {
            override fun onSuccess(result: Token) {
                updatePayment(result.id)
            }

            override fun onError(e: java.lang.Exception) {
                // The Stripe exception becomes the cause, and no payment update happens.
                viewState.postValue(ViewState.Error(PaymentError.PaymentFailed(e)))
            }

        })
    }

    override fun onCleared() {
        // Disposing here stops results from reaching viewState after the ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * The error is wrapped in Single.just because onErrorResumeNext needs a SingleSource.
     */
    object ErrorToFailureMapper: Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
        override fun apply(throwable: Throwable) =
            Single.just((Failure(ErrorResponse.Unexpected(throwable))))
    }
    /**
     * Any Success becomes PaymentSuccess, and the error of a Failure passes unchanged into
     * ViewState.Error.
     */
    object ResultToViewStateMapper: Function<Result<Boolean, ErrorResponse>, ViewState<*>> {
        override fun apply(response: Result<Boolean, ErrorResponse>): ViewState<*> = when(response) {
            is Success -> ViewState.Content(PaymentUiState.PaymentSuccess)
            is Failure -> ViewState.Error(response.error)
        }
    }

    /**
     * Send failures are reported as SendMessageError.MessageNotSent, not ErrorResponse.Unexpected.
     */
    object ThrowableToResultMapper: Function<Throwable, Result<ConversationResponse.Message, ErrorResponse>> {
        override fun apply(exception: Throwable) =
            Failure(SendMessageError.MessageNotSent(exception))
    }
    /**
     * The returned message goes into MessageSent, so the dialog gets the sent message itself.
     */
    object MessageResultToViewStateMapper: Function<Result<ConversationResponse.Message, ErrorResponse>, ViewState<*>> {
        override fun apply(result: Result<ConversationResponse.Message, ErrorResponse>): ViewState<*> = when(result) {
            is Success -> ViewState.Content(PaymentUiState.MessageSent(result.value))
            is Failure -> ViewState.Error(result.error)
        }
    }
}
