/*
 * Gives implementers a default key and preference name, so the auth readers and writers share one
 * entry.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.auth

import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase

interface UserAuthInfo : PreferenceUseCase {
    override val key: String get() = "user_auth"
    override val preferenceName: String get() = "UserInfo"
}
