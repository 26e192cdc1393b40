/*
 * Contract for a single no-argument action invoked as a function.
 */
package net.wellavik.planner.multi.onboarding.usecases.dontshowonboardingagain

fun interface DontShowOnboardingAgainUseCase {
    operator fun invoke()
}
