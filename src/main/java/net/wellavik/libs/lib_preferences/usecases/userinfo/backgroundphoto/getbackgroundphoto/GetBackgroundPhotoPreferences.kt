/*
 * Joins GetBackgroundPhoto to the key and preference name that BackgroundPhotoInfo supplies. It
 * only provides the repository, so any reading depends on inherited members.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.getbackgroundphoto

import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.BackgroundPhotoInfo

class GetBackgroundPhotoPreferences(
    private val preferencesRepository: PreferencesRepository
) : GetBackgroundPhoto, BackgroundPhotoInfo {
    /**
     * Returns the repository given to the constructor, which the inherited helpers use.
     */
    override fun getRepository(): PreferencesRepository = preferencesRepository
}
