/*
 * Marker type for reading auth state. Its empty companion object lets extensions be declared on
 * GetAuth.Companion.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.auth.getauth

interface GetAuth {
    companion object
}
