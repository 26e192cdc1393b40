/*
 * A bottom sheet that takes card details for one payment, submits them through the view model, and
 * after a successful payment lets the user send a message. onViewCreated sets up the cancel,
 * message, card and submit views, then observes the view model's viewState. Every state passes
 * through renderState, which enables or disables the buttons, and then goes to handlePaymentModel
 * or handleError. The paid flag is set on PaymentSuccess. It switches the submit button from
 * charging the card to sending the message text, and it decides what handleError unlocks and what
 * the button says. Instances must come from newInstance, because the ids and texts are read from
 * the arguments and onPaid is set there.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.StripeEditText
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.BottomSheetUserPaymentBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.model.PaymentUiState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.PaymentError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentActions
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentViewModel
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.TextAlignment
import net.wellavik.planner.ui.extensions.adjustHeight
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.hideProgress
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showProgress
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lifecycle order: onCreate applies the style, onCreateView inflates and stores the binding,
 * onViewCreated wires the views and starts observing, and onDestroyView drops the binding.
 */
internal class UserPaymentBottomSheet : BottomSheetDialogFragment() {
    /**
     * Read again on each access. requireArguments throws if there is no arguments bundle, so a
     * sheet not built through newInstance fails here. getInt gives 0 for a missing key.
     */
    private val conversationId: Int get() = requireArguments().getInt(CONVERSATION_ID)
    private val paymentId: Int get() = requireArguments().getInt(PAYMENT_ID)

    /**
     * Evaluated lazily on first access, with conversationId and paymentId read from the arguments
     * newInstance sets.
     */
    private val viewModel: UserPaymentActions by viewModel<UserPaymentViewModel> {
        parametersOf(conversationId, paymentId)
    }

    /**
     * orEmpty turns a missing string into an empty one, so the message and button texts still
     * format.
     */
    private val receiverName: String get() = requireArguments().getString(RECEIVER_NAME).orEmpty()
    private val formattedAmount: String get() = requireArguments().getString(FORMATTED_AMOUNT).orEmpty()
    /**
     * Kept only in memory, never in the arguments. A recreated sheet has it null, so MessageSent
     * then only dismisses.
     */
    private var onPaid: ((ConversationResponse.Message) -> Unit)? = null
    /**
     * False until PaymentSuccess arrives, and never reset afterwards. It is a plain field, so a
     * recreated sheet starts unpaid again.
     */
    private var paid = false

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through a safe call, so
     * states or clicks arriving without a view do nothing.
     */
    private var viewBinding: BottomSheetUserPaymentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.UserPaymentBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = BottomSheetUserPaymentBinding.inflate(inflater, container, false).also {
        viewBinding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to a destroyed view hierarchy.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.adjustHeight()

        // Views are wired before observing starts, so the first delivered state finds listeners
        // and texts already in place.
        viewBinding?.let(::setupViews)

        // This is the first read of viewModel, which resolves it with the conversation and payment
        // ids from the arguments.
        observeViewModel(viewModel)
    }

    private fun renderState(state: ViewState<*>) {
        val loadingModels = listOf(PaymentUiState.Processing, PaymentUiState.Sending)
        // Only Content holding Processing or Sending counts as loading. For example,
        // Content(Sending) disables both buttons, while Content(PaymentSuccess) or any Error
        // enables them again.
        val isLoading = state is ViewState.Content && state.value in loadingModels
        viewBinding?.apply {
            cancel.isEnabled = !isLoading
            actionButton.isEnabled = !isLoading
        }
    }

    private fun setupViews(binding: BottomSheetUserPaymentBinding) {
        // Collapsed first, and not dragged away.
        prepareBottomSheet(binding.root, isHideable = false, skipCollapsed = false)

        setupCancelButton(binding.cancel)
        setupMessage(binding.message)
        setupCardInput(binding.cardInput)
        setupSubmitButton(binding.actionButton)
    }

    private fun setupMessage(view: TextView) {
        // Format arguments go in this order: amount first, then receiver name.
        view.text = getString(
            R.string.inbox_pagos_stripe_note_receiver,
            formattedAmount,
            receiverName
        )
    }

    private fun setupCancelButton(view: TextView) {
        view.setSafeOnClickListener { dismiss() }
    }

    private fun setupCardInput(widget: CardInputWidget) {
        widget.apply {
            // A postal code must be entered, but US ZIP format is not enforced.
            usZipCodeRequired = false
            postalCodeRequired = true

            val listener = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                // One watcher is shared by all four fields. Any edit to any of them resets
                // amountView to the neutral prompt, so a stale error disappears as the user types.
                override fun afterTextChanged(s: Editable?) {
                    showCardError(null)
                }
            }

            setCardNumberTextWatcher(listener)
            setExpiryDateTextWatcher(listener)
            setCvcNumberTextWatcher(listener)
            setPostalCodeTextWatcher(listener)
        }
    }

    private fun setupSubmitButton(button: Button) {
        button.text = getString(
            R.string.inbox_pagos_stripe_amount_submit_button,
            formattedAmount
        )
        button.setOnClickListener {
            // The click has two modes. Before payment it submits the card, and after payment it
            // sends the message.
            if (paid) {
                // Sends whatever messageInput holds, including an empty string. Without a binding,
                // nothing is sent.
                viewBinding?.messageInput?.text?.toString()?.also(viewModel::sendMessage)
                return@setOnClickListener
            }

            // With the view gone, the click is ignored.
            val cardWidget = viewBinding?.cardInput ?: run {
                return@setOnClickListener
            }

            // Stripe's widget gives null card params while its input is not valid. The else branch
            // then looks for a field flagged with an error.
            val params = cardWidget.cardParams
            if (params != null) {
                viewModel.submitCard(params)
            } else {
                // toSet keeps the listOfNotNull order, so the check runs number, expiry, CVC,
                // postal code. For example, if expiry and CVC are both flagged, the expiration
                // message is shown.
                val modelError = findInvalidFields(cardWidget).firstOrNull()

                // When no field reports an error, the click has no visible effect.
                if (modelError != null) {
                    showCardError(modelError)
                }
            }
        }
    }

    // Inner fields of Stripe's card widget that currently show a validation error
    private fun findInvalidFields(widget: CardInputWidget): Set<PaymentError> = listOfNotNull(
        PaymentError.CardNumberError().takeIf {
            widget.findViewById<StripeEditText>(R.id.card_number_edit_text).shouldShowError
        },
        PaymentError.ExpirationError().takeIf {
            widget.findViewById<StripeEditText>(R.id.expiry_date_edit_text).shouldShowError
        },
        PaymentError.CvcError().takeIf {
            widget.findViewById<StripeEditText>(R.id.cvc_edit_text).shouldShowError
        },
        PaymentError.PostalCodeError().takeIf {
            widget.findViewById<StripeEditText>(R.id.postal_code_edit_text).shouldShowError
        }
    ).toSet()

    private fun showCardError(error: Throwable?) {
        // Each field error pairs its own message with a null colour, which becomes themeError
        // below. Null or any other Throwable, including PaymentFailed and Unexpected, shows the
        // neutral prompt in pagos_gray_2.
        val (msgId, colorId) = when (error) {
            is PaymentError.CardNumberError -> R.string.inbox_message_pay_card_input_error_number to null
            is PaymentError.ExpirationError -> R.string.inbox_message_pay_card_input_error_expiration to null
            is PaymentError.CvcError -> R.string.inbox_message_pay_card_input_error_cvc to null
            is PaymentError.PostalCodeError -> R.string.inbox_message_pay_card_input_error_postal_code to null
            else -> R.string.inbox_message_pay_card_input to R.color.pagos_gray_2
        }
        viewBinding?.amountView?.apply {
            text = getString(msgId)
            setTextColor(context.getColorCompat(colorId ?: R.color.themeError))
        }
    }

    private fun handleError(error: Throwable) {
        showCardError(error)

        // A failed payment unlocks the card again and a failed send the message, and the button
        // shows its text again, so the user can correct them and retry.
        viewBinding?.apply {
            // After a successful payment the card stays locked, and only the message input is
            // reopened.
            cardInput.isEnabled = !paid
            messageInput.isEnabled = true
            // The restored label depends on paid: the send-message text after payment, otherwise
            // the submit text with the amount.
            actionButton.hideProgress(
                getString(
                    if (paid) R.string.inbox_pagos_stripe_send_payment_description_button
                    else R.string.inbox_pagos_stripe_amount_submit_button,
                    formattedAmount
                )
            )
        }

        // Only these two error types open a dialog. Card field errors, and any other error, are
        // shown only through amountView.
        when (error) {
            is PaymentError.PaymentFailed -> {
                // context is null once the fragment is detached, and then no dialog is built.
                context?.buildAlertDialog(
                    messageResId = R.string.inbox_pagos_stripe_payment_error_message,
                    negativeButton = AlertDialogButton(
                        titleStringId = R.string.accept
                    )
                )?.show()
            }

            is ErrorResponse.Unexpected -> context?.buildAlertDialog(
                titleResId = R.string.unexpexted_error_title,
                messageResId = R.string.unexpexted_error_message,
                negativeButton = AlertDialogButton(
                    titleStringId = R.string.accept
                )
            )?.show()
        }
    }

    private fun handlePaymentModel(model: PaymentUiState) {
        // Every payment state locks the card input, so the card cannot be edited once processing
        // has started. Only handleError unlocks it, after a failed payment.
        viewBinding?.cardInput?.apply {
            isEnabled = false
        }
        // From the payment's success on, the button sends the message.
        if (model is PaymentUiState.PaymentSuccess) paid = true

        when (model) {
            is PaymentUiState.Processing -> viewBinding?.actionButton?.apply {
                showProgress(
                    getString(R.string.inbox_pagos_stripe_checking_card_info),
                    R.color.inbox_other_color,
                    TextAlignment.TEXT_START
                )
            }

            is PaymentUiState.PaymentSuccess -> viewBinding?.actionButton?.hideProgress(
                getString(
                    R.string.inbox_pagos_stripe_send_payment_description_button,
                    formattedAmount
                )
            )

            is PaymentUiState.Sending -> {
                viewBinding?.apply {
                    // Locks the message while it is sent. handleError reopens it if sending fails.
                    messageInput.isEnabled = false
                    actionButton.showProgress()
                }
            }

            is PaymentUiState.MessageSent -> {
                // onPaid is called before dismiss so the caller receives the sent message while
                // this sheet is still attached. A sheet the system recreated has no onPaid.
                onPaid?.invoke(model.message)
                // Closing here ends the flow, so the send button cannot be pressed a second time.
                dismiss()
            }
        }
    }

    private fun observeViewModel(actions: UserPaymentActions) {
        with (actions) {
            // Tied to the view's lifecycle, so observation stops together with viewBinding's
            // lifetime. Each emission runs renderState first, then the state-specific handling.
            viewState.observe(viewLifecycleOwner) {
                renderState(it)

                // Content whose value is not a PaymentUiState only affects button enabling through
                // renderState.
                if (it is ViewState.Content) {
                    (it.value as? PaymentUiState)?.let(::handlePaymentModel)
                } else if (it is ViewState.Error<*>) {
                    // Errors from both payment and sending arrive here. paid tells handleError
                    // which of the two failed.
                    handleError(it.error)
                }
            }
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes them, and the getters above, which
         * read them.
         */
        private const val CONVERSATION_ID = "conversationId"
        private const val PAYMENT_ID = "paymentId"
        private const val RECEIVER_NAME = "receiverName"
        private const val FORMATTED_AMOUNT = "formattedAmount"

        fun newInstance(
            conversationId: Int,
            paymentId: Int,
            receiverName: String,
            formattedAmount: String,
            onPaid: (ConversationResponse.Message) -> Unit
        ): UserPaymentBottomSheet = UserPaymentBottomSheet().apply {
            // The ids and texts go in the arguments, so a sheet the system recreates still has
            // them when the lazy viewModel is first read in onViewCreated.
            arguments = Bundle().apply {
                putInt(CONVERSATION_ID, conversationId)
                putInt(PAYMENT_ID, paymentId)
                putString(RECEIVER_NAME, receiverName)
                putString(FORMATTED_AMOUNT, formattedAmount)
            }
            // A lambda cannot go into the Bundle, so the callback lives only on this instance.
            this.onPaid = onPaid
        }
    }
}
