/*
 * Google sign-in contract: an interactive sign-in, a credential-picker authorization that can be
 * limited to already authorized accounts, and a fire-and-forget save of email and password.
 */
package net.wellavik.libs.lib_oauth.managers.google

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

internal interface GoogleAuthenticator {
    fun requestSignIn(): Single<Result<UserInfo, ErrorResponse>>
    fun saveCredentials(email: String, password: String)
    fun requestAuthorization(requiresAccessCode: Boolean): Single<Result<UserInfo, ErrorResponse>>
}
