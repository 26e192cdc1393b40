/*
 * Declares what an onboarding screen may read from and ask of its view model: observable view
 * state, the current login inputs and role choice, and actions for navigation, loading countries,
 * login, and social or plain registration. Every action except getCountry returns Unit, so none of
 * them hands a result back to the caller directly. getCountry instead answers synchronously for a
 * list position.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel

import androidx.lifecycle.LiveData

import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.LoginProvider
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.UserType

interface OnboardingHomeViewModel {

    val viewState: LiveData<ViewState<*>>

    val authType: LoginProvider

    val isLoggedIn: Boolean

    val email: String?

    val password: String?

    var roleId: Int?

    val name: String?

    val userTypes: List<UserType>

    fun getCountry(listPosition: Int): Country

    fun loadCountries(calledAtStart: Boolean)

    fun setCountryId(countryId: Int?)

    fun goToRegister()

    fun goToLogin()

    fun goBack()

    fun setLoading(loading: Boolean)

    fun setButtonEnabled(enabled: Boolean)

    fun loginWithCredentials(email: String, password: String)

    fun setPasswordVisible(visible: Boolean)

    fun validateRegistration(input: ValidateUserRegistrationInput)

    fun registerSocialAccount(authToken: String, userId: String)

    fun registerUser(input: RegisterUserInput)
}
