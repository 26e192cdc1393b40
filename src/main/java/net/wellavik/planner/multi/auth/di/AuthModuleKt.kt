/*
 * Builds the Koin module for the auth feature. Each ViewModel is registered under its concrete
 * class and also bound to its contract interface, so it can be requested by either type.
 * Constructor arguments other than the passed-in ones are resolved with get() from the graph. The
 * role list use case is a single instance built from the Android context.
 */
package net.wellavik.planner.multi.auth.di

import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModel
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginContract
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModel
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModelImpl
import net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel.ResetPasswordContract
import net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel.ResetPasswordViewModel
import net.wellavik.planner.multi.auth.usecases.getrolelist.RoleListUseCase
import net.wellavik.planner.multi.auth.usecases.getrolelist.RoleListUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * loginParameter is captured by the LoginViewModel factory, so every LoginViewModel built from
 * this module gets the same value. The Facebook and Google authenticators are not resolved from
 * the graph; they must be passed as parameters when the ViewModel is requested, in that order.
 */
fun authModule(loginParameter: String) = module {

    //region loginModule
    viewModel { (facebookManager: FacebookAuthenticator, googleManager: GoogleAuthenticator) ->
        LoginViewModel(facebookManager, googleManager, get(), loginParameter)
    } bind LoginContract::class
    //endregion

    //region registerModule
    viewModel { RegisterViewModelImpl(get(), get(), get(), get(), get()) } bind RegisterViewModel::class
    //endregion

    //region forgotPasswordModule
    viewModel { ResetPasswordViewModel(get()) } bind ResetPasswordContract::class
    //endregion

    //region UseCases
    single { RoleListUseCaseImpl(androidContext()) } bind RoleListUseCase::class
    //endregion
}
