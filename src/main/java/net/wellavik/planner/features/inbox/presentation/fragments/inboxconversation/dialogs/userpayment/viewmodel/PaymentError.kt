package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Payment dialog errors; each carries an optional cause. Only PaymentFailed is raised in the
 * shown code, for an empty message.
 */
sealed class PaymentError: ErrorResponse() {
    @Suppress("CanSealedSubClassBeObject")
    class CardNumberError(override val cause: Throwable? = null): PaymentError()
    @Suppress("CanSealedSubClassBeObject")
    class ExpirationError(override val cause: Throwable? = null): PaymentError()
    @Suppress("CanSealedSubClassBeObject")
    class CvcError(override val cause: Throwable? = null): PaymentError()
    @Suppress("CanSealedSubClassBeObject")
    class PostalCodeError(override val cause: Throwable? = null): PaymentError()
    @Suppress("CanSealedSubClassBeObject")
    class PaymentFailed(override val cause: Throwable? = null): PaymentError()
}
