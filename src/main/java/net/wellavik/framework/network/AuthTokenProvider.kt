package net.wellavik.framework.network

import java.util.Base64
import net.wellavik.planner.cpp.KaluesProvider

/**
 * The "Authorization" header of the API: HTTP basic credentials of the app, from the native keys.
 */
object AuthTokenProvider {
    fun getAuthToken(): String {
        // Example: user "a" and password "b" give "Basic YTpi".
        val credentials = KaluesProvider.apiAuthUser() + ":" + KaluesProvider.apiAuthPwd()
        return "Basic " + Base64.getEncoder().encodeToString(credentials.toByteArray(Charsets.UTF_8))
    }

    /**
     * Same as getAuthToken. The header is rebuilt on every call.
     */
    fun getAuthorizationHeader(): String = getAuthToken()
}
