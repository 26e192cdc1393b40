package com.facebook.login

import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import java.util.Date

/**
 * STAND-IN for Facebook's login screen (the SDK's FacebookActivity, where the person signs in on
 * facebook.com or in the Facebook app), which can't run here. Given the login intent LoginManager
 * started, it answers as that screen does once the person has signed in: the activity result
 * carrying the SDK's token result for the account's token, with the permissions asked for.
 * (Kept in the SDK's package for its package-private result type.)
 */
object FacebookLoginStandIn {

    fun signedIn(loginIntent: Intent, userId: String, token: String): Intent {
        val request = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // Grants every permission the request asked for; none comes back declined or expired.
        val accessToken = AccessToken(
            token, request.applicationId, userId, request.permissions, emptyList(), emptyList(),
            AccessTokenSource.WEB_VIEW, null, Date(), null
        )
        return Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken))
    }
}
