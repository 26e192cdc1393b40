/*
 * Writes the authenticated flag through the repository passed in, under the key and preference
 * name from UserAuthInfo.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.auth.saveauth

import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.UserAuthInfo

class SaveAuthPreferences(
    private val preferencesRepository: PreferencesRepository
) : SaveAuth, UserAuthInfo {
    /**
     * No key argument is passed here. The experiment saver, by contrast, passes a composed name as
     * the second argument.
     */
    override fun saveAuthenticated(authenticated: Boolean) =
        saveBoolean(authenticated)

    override fun getRepository(): PreferencesRepository = preferencesRepository
}
