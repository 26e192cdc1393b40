/*
 * Facebook sign-in contract: one Single yields the login access token and the other yields the
 * signed-in user's profile, each wrapped in a Result.
 */
package net.wellavik.libs.lib_oauth.managers.facebook

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

internal interface FacebookAuthenticator {
    fun requestAccessToken(): Single<Result<String, ErrorResponse>>
    fun requestUserInfo(): Single<Result<UserInfo, ErrorResponse>>
}
