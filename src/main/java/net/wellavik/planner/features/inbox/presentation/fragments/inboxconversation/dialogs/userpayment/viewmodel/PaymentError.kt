package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Payment dialog errors; each carries an optional cause. Only ErrorWithCauseFive is raised in the
 * shown code, for an empty message.
 */
sealed class PaymentError: ErrorResponse() {
    @Suppress("CanSealedSubClassBeObject")
    class ErrorWithCauseOne(override val cause: Throwable? = null): PaymentError()
    @Suppress("CanSealedSubClassBeObject")
    class ErrorWithCauseTwo(override val cause: Throwable? = null): PaymentError()
    @Suppress("CanSealedSubClassBeObject")
    class ErrorWithCauseThree(override val cause: Throwable? = null): PaymentError()
    @Suppress("CanSealedSubClassBeObject")
    class ErrorWithCauseFour(override val cause: Throwable? = null): PaymentError()
    @Suppress("CanSealedSubClassBeObject")
    class ErrorWithCauseFive(override val cause: Throwable? = null): PaymentError()
}
