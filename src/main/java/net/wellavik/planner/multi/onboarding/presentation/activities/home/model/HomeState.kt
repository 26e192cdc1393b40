/*
 * Defines the closed set of states a home screen can be in, so a `when` over HomeState can cover
 * every case without an else branch. Singleton objects mark phases that carry no data, while data
 * classes carry the payload of a result, such as the fetched countries or the recovered email.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

import net.wellavik.libs.lib_oauth.managers.model.UserInfo

sealed class HomeState {
    object IdleState : HomeState()

    object LoadingState : HomeState()

    object ErrorState : HomeState()

    object CompletedState : HomeState()

    data class WaitingAuth(val authType: LoginProvider): HomeState()

    data class SocialAccountNotRegistered(val userInfo: UserInfo): HomeState()

    /**
     * Both subclasses carry a provider and a cookie, so code can read them from AuthenticatedState
     * without checking whether it got LoggedIn or Registered.
     */
    sealed class AuthenticatedState(
        open val authType: LoginProvider,
        open val cookies: AuthResponse.Cookie
    ) : HomeState() {

        data class LoggedIn(
            override val authType: LoginProvider,
            override val cookies: AuthResponse.Cookie
        ) : AuthenticatedState(authType, cookies)

        data class Registered(
            override val authType: LoginProvider,
            override val cookies: AuthResponse.Cookie
        ) : AuthenticatedState(authType, cookies)
    }

    data class CountriesReceived(
        val countries: List<Country>,
        val calledAtStart: Boolean,
        val fromMemory: Boolean
    ) : HomeState()

    data class PasswordRecovered(val email: String) : HomeState()
}
