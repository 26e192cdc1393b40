/*
 * Contract for recording whether the user is authenticated, as a single boolean.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.auth.saveauth

interface SaveAuth {
    fun saveAuthenticated(authenticated: Boolean)
}
