/*
 * Lists the dialog's progress states: sending or sent message, card being processed, and completed
 * payment, the sent state carrying the conversation message.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.model

import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse

sealed class PaymentUiState {
    class MessageSent(val message: ConversationResponse.Message): PaymentUiState()
    object Sending: PaymentUiState()
    object Processing: PaymentUiState()
    object PaymentSuccess: PaymentUiState()
}
