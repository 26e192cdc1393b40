/*
 * Describes what the registration screen shows: four stateless singletons, a countries page with
 * hasMore and isLoading flags, and LoggedIn.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

import net.wellavik.planner.multi.auth.activities.auth.model.AuthResponse
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

sealed class RegisterViewState {
    object Idle : RegisterViewState()
    object Empty : RegisterViewState()
    class CountriesLoaded(
        val countries: List<Country>,
        val hasMore: Boolean,
        val isLoading: Boolean
    ) : RegisterViewState()

    object Submitting : RegisterViewState()
    object Completed : RegisterViewState()
    /**
     * authType is a bare constructor parameter, not a property, so only cookies can be read back.
     */
    class LoggedIn(authType: AuthType, val cookies: AuthResponse.Cookie) : RegisterViewState()
}
