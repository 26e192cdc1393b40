/*
 * Joins GetAuth to the key and preference name that UserAuthInfo supplies. It only provides the
 * repository, so any reading depends on members inherited through UserAuthInfo.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.auth.getauth

import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.UserAuthInfo

class GetAuthPreferences(
    private val preferencesRepository: PreferencesRepository
) : GetAuth, UserAuthInfo {
    override fun getRepository(): PreferencesRepository = preferencesRepository
}
