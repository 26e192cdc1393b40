/*
 * Builds the Koin module for onboarding, which holds a view model bound to
 * OnboardingHomeViewModel, a named factory for the destination activity class, and single
 * instances of two use cases. The Facebook and Google authenticators are passed as parameters when
 * the view model is requested. Its other eight dependencies are resolved from the container with
 * get(). screenName and destinationActivity are captured from the arguments when the module is
 * built.
 */
package net.wellavik.planner.multi.onboarding.presentation.di

import android.app.Activity

import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnboardingHomeViewModel
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnboardingHomeViewModelImpl
import net.wellavik.planner.multi.onboarding.usecases.dontshowonboardingagain.DontShowOnboardingAgainUseCase
import net.wellavik.planner.multi.onboarding.usecases.dontshowonboardingagain.DontShowOnboardingAgainUseCaseImpl
import net.wellavik.planner.multi.onboarding.usecases.getrolelist.GetRoleListUseCase
import net.wellavik.planner.multi.onboarding.usecases.getrolelist.GetRoleListUseCaseImpl

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/** The form MainApplication calls: OnboardingModule.createOnboardingModule(...). */
object OnboardingModule {
    /**
     * Calls the top-level function of the same name through its full package path; an unqualified
     * call would resolve to this member and recurse forever.
     */
    fun createOnboardingModule(destinationActivity: Class<out Activity>, screenName: String?): Module =
        net.wellavik.planner.multi.onboarding.presentation.di.createOnboardingModule(destinationActivity, screenName)
}

/**
 * Creates and provides the OnboardingDI module
 * */
fun createOnboardingModule(
    destinationActivity: Class<out Activity>,
    screenName: String?
): Module = module {

    // ViewModels
    viewModel { (facebookManager: FacebookAuthenticator, googleManager: GoogleAuthenticator) ->
        OnboardingHomeViewModelImpl(
            facebookManager,
            googleManager,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            screenName
        )
    } bind OnboardingHomeViewModel::class

    // As a factory, this runs its lambda on each lookup but returns the same captured class every
    // time; the name qualifier keeps it apart from any other Class<out Activity> binding.
    factory<Class<out Activity>>(named(name = "onboardingDestinationActivity")) { destinationActivity }

    // UseCase
    single { GetRoleListUseCaseImpl(get()) } bind GetRoleListUseCase::class

    // Single gives one instance per container, and bind lets callers request it by the interface
    // type as well as by the implementation.
    single { DontShowOnboardingAgainUseCaseImpl(get()) } bind DontShowOnboardingAgainUseCase::class
}
