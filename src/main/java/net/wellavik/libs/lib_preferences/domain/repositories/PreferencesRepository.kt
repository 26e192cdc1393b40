/*
 * Declares the storage contract behind every preference use case: typed reads that return a Result
 * and typed writes, each addressed by a preference group name and a key.
 */
package net.wellavik.libs.lib_preferences.domain.repositories

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.PreferenceNotRecognizedException
import net.wellavik.libraries.base.classes.Result

interface PreferencesRepository {
    /**
     * The KClass argument tells the implementation which stored type to handle, because T is
     * erased at runtime.
     */
    @Throws(PreferenceNotRecognizedException::class)
    fun <T : Any> getValue(
        preferenceName: String,
        key: String,
        type: KClass<T>
    ): Result<T, CustomError>

    @Throws(PreferenceNotRecognizedException::class)
    fun <T : Any> setValue(preferenceName: String, key: String, value: T, type: KClass<T>)
}
