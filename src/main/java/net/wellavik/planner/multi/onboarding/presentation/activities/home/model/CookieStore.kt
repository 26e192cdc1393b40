/*
 * Holds at most one nullable cookie in process-wide memory; each set replaces the previous value.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

object CookieStore {
    private var cookie: AuthResponse.Cookie? = null

    fun getCookie(): AuthResponse.Cookie? = cookie

    fun setCookie(cookie: AuthResponse.Cookie?) {
        this.cookie = cookie
    }
}
