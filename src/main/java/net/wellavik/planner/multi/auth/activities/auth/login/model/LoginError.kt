/*
 * Failures the login flow reports: two input-validation errors, two authentication errors that
 * each wrap an optional cause, and an error for a social account that is not linked.
 */
package net.wellavik.planner.multi.auth.activities.auth.login.model

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

sealed class LoginError : ErrorResponse() {
    class EmptyEmailError(override val cause: Throwable? = null) : LoginError()
    class ShortPasswordError(override val cause: Throwable? = null) : LoginError()
    class NotAuthenticatedError(override val cause: Throwable?) : LoginError()
    class TooManyAttemptsError(override val cause: Throwable?) : LoginError()
    /**
     * Carries the social user info and the provider whose account is not linked.
     */
    class SocialAccountNotLinkedError(
        val userInfo: UserInfo,
        val authType: AuthType,
        override val cause: Throwable? = null
    ) : LoginError()
}
