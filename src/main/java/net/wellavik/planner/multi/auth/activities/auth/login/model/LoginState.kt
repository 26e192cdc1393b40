/*
 * States of a login attempt that are posted as view content: one when a given auth type starts,
 * and one on success carrying the returned cookie.
 */
package net.wellavik.planner.multi.auth.activities.auth.login.model

import net.wellavik.planner.multi.auth.activities.auth.model.AuthResponse
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

sealed class LoginState {
    class LoginStarted(val authType: AuthType) : LoginState()
    class LoginSuccess(authType: AuthType, val cookies: AuthResponse.Cookie) : LoginState()
}
