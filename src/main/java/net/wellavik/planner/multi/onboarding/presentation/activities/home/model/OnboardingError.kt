/*
 * Lists onboarding failures as subtypes of ErrorResponse, each able to carry the Throwable behind
 * it as cause. The data classes compare by cause, so two errors of one type are equal only when
 * their causes are equal.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class OnboardingError: ErrorResponse() {
	/**
	 * Each subclass supplies cause through its own override, and FlaggedError also carries a
	 * signedIn flag.
	 */
	sealed class WrappedError(cause: Throwable? = null): OnboardingError() {
		class CauseError(override val cause: Throwable?) : WrappedError()
		class FlaggedError(val signedIn: Boolean, override val cause: Throwable?) : WrappedError()
	}
	data class EmailAlreadyInUse(override val cause: Throwable? = null) : OnboardingError()
	data class PasswordTooShort(override val cause: Throwable? = null) : OnboardingError()
	data class EmailInvalid(override val cause: Throwable? = null) : OnboardingError()
	data class TooManyLoginAttempts(override val cause: Throwable? = null) : OnboardingError()
	data class UserNotRegistered(override val cause: Throwable? = null) : OnboardingError()
	data class NotAuthenticated(override val cause: Throwable? = null) : OnboardingError()
	data class InvalidMail(override val cause: Throwable? = null) : OnboardingError()
	data class EmailNotValidated(override val cause: Throwable? = null) : OnboardingError()
	data class RegistrationNotValidated(override val cause: Throwable? = null) : OnboardingError()
	data class CountriesNotFound(override val cause: Throwable? = null) : OnboardingError()
}
