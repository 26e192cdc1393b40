/*
 * Contract the payment dialog uses: observe viewState for progress and errors, and call
 * sendMessage or submitCard to start work.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel

import androidx.lifecycle.LiveData
import com.stripe.android.model.CardParams
import net.wellavik.libraries.base.classes.ViewState

interface UserPaymentActions {

    val viewState: LiveData<ViewState<*>>

    fun sendMessage(message: String)

    fun submitCard(params: CardParams)
}
