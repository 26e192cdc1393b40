/*
 * Stores a wedding date through the inherited saveLong, using the injected repository from
 * getRepository and the name and key that WeddingDatePreferences supplies.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.saveweddingdate

import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.WeddingDatePreferences

class SaveWeddingDateUseCase(
    private val preferencesRepository: PreferencesRepository
) : SaveWeddingDateContract, WeddingDatePreferences {

    override fun getRepository() = preferencesRepository
    override fun save(weddingDate: Long) = saveLong(weddingDate)
}
