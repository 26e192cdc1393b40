/*
 * Implements the domain repository by forwarding each get and set call unchanged to a
 * PreferenceStore. Results, NotFound failures and PreferenceNotRecognizedException therefore come
 * straight from that store.
 */
package net.wellavik.libs.lib_preferences.data.repositories

import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.PreferenceNotRecognizedException
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.interfaces.PreferenceStore
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository

class PreferencesRepositoryImpl(
    private val dataSource: PreferenceStore
) : PreferencesRepository {

    @Throws(PreferenceNotRecognizedException::class)
    override fun <T : Any> getValue(
        preferencesName: String,
        key: String,
        type: KClass<T>
    ): Result<T, CustomError> {
        // No caching or mapping happens here, and the store's Result is returned as is.
        return dataSource.getPreference(preferencesName, key, type)
    }

    @Throws(PreferenceNotRecognizedException::class)
    override fun <T : Any> setValue(
        preferencesName: String,
        key: String,
        value: T,
        type: KClass<T>
    ) {
        // Errors thrown by the store on write are not caught here.
        dataSource.setPreference(preferencesName, key, value, type)
    }
}
