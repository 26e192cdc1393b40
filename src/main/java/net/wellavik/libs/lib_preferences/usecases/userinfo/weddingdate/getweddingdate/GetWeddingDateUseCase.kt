/*
 * Wedding-date reader that supplies only its injected repository; the preference name and key come
 * from WeddingDatePreferences, and no read method is declared here.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.getweddingdate

import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.WeddingDatePreferences

class GetWeddingDateUseCase(
    private val preferencesRepository: PreferencesRepository
) : GetWeddingDateContract, WeddingDatePreferences {

    override fun getRepository() = preferencesRepository
}
