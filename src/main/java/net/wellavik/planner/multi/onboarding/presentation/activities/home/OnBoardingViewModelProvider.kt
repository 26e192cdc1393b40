package net.wellavik.planner.multi.onboarding.presentation.activities.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnboardingHomeViewModelImpl
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves OnboardingHomeViewModelImpl through Koin's ViewModel lookup for owner, so its lifetime
 * follows owner rather than each call.
 */
internal class OnBoardingViewModelProvider(
    private val owner: LifecycleOwner,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> ViewModel by {
    owner.getViewModel(OnboardingHomeViewModelImpl::class, qualifier, parameters)
}
