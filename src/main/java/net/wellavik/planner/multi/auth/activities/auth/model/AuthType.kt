/*
 * Lists the sign-in methods, each paired with a fixed string value.
 */
package net.wellavik.planner.multi.auth.activities.auth.model

enum class AuthType(val value: String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    EMAIL("")
}
