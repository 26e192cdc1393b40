/*
 * Stores the current date as a string preference, formatted with dateFormat, under the
 * preferenceName and key that the inherited use-case interfaces supply.
 */
package net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.hidepromotedwwslayer

import java.util.Date
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.PromotedWWSLayerUseCase

internal class HidePromotedWwsLayerImpl(private val repository: PreferencesRepository) :
    HidePromotedWwsLayer, PromotedWWSLayerUseCase, PreferenceUseCase {
    override val dateFormat: String
        get() = super.dateFormat
    override fun getRepository(): PreferencesRepository {
        return repository
    }

    /**
     * Date() is read at call time, and String::class tells the repository which value type to
     * write.
     */
    override operator fun invoke() {
        getRepository().setValue(
            preferenceName,
            key,
            Date().formatDatePattern(dateFormat),
            String::class
        )
    }
}
