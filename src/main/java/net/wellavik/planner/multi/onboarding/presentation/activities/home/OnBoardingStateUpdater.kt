/*
 * Callable that clears the busy state on the activity's view model and then moves the given
 * binding to register step 2.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import net.wellavik.planner.multi.onboarding.databinding.OnboardingHomeBinding

class OnBoardingStateUpdater(
    private val binding: OnboardingHomeBinding,
    private val activity: OnBoardingActivity
) : () -> Unit by {
    activity.viewModel.setBusy(false)
    activity.showRegisterStep2(binding)
}
