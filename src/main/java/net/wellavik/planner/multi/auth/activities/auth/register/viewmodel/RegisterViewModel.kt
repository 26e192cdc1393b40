/*
 * Declares the registration view model contract. A view fills in the form through the mutable
 * properties. checkData tests the chosen fields against the given text and returns any errors
 * found as RegisterState values. The two use-case calls return nothing, so their outcomes can
 * reach the view only through state or the other members.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.viewmodel

import androidx.lifecycle.LiveData
import java.util.Calendar
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.model.Country
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterField
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterOption
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterState

interface RegisterViewModel {

    val state: LiveData<ViewState<*>>
    var date: Calendar?
    var country: Country?
    var authType: AuthType?
    var name: String?
    var city: City?
    var email: String?
    val role: Int
    var password: String?
    var selectedOption: RegisterOption?
    val options: List<RegisterOption>

    fun setLoading(loading: Boolean)
    /**
     * role is read-only on the interface, so callers set it through setRoleId, which takes a
     * String although role is an Int.
     */
    fun setRoleId(roleId: String)
    /**
     * By default every RegisterField is checked against empty text, so callers should pass the
     * typed values for the fields they name.
     */
    fun checkData(
        fields: Array<RegisterField> = RegisterField.values(),
        name: String = "",
        email: String = "",
        password: String = ""
    ): List<RegisterState>

    fun registerUser(input: RegisterUserInput)
    fun validateUserRegistration(input: ValidateUserRegistrationInput)
}
