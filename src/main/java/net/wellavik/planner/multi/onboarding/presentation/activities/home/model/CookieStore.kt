package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

/**
 * Process-wide holder; the value is null until something assigns a cookie, so readers must handle
 * null.
 */
object CookieStore {
    var cookie: AuthResponse.Cookie? = null
}
