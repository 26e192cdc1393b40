/*
 * Writes the background photo string through the repository passed in, using the key and
 * preference name from BackgroundPhotoInfo.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.savebackgroundphoto

import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.BackgroundPhotoInfo

class SaveBackgroundPhotoPreferences(
    private val preferencesRepository: PreferencesRepository
) : SaveBackgroundPhoto, BackgroundPhotoInfo {
    /**
     * Passes the string unchanged with no key argument, the same way the auth saver calls
     * saveBoolean.
     */
    override fun saveBackgroundPhoto(value: String) =
        saveString(value)

    override fun getRepository(): PreferencesRepository = preferencesRepository
}
