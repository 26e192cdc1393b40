/*
 * Gives preference use cases default read and write methods that forward to the repository from
 * getRepository. The implementer supplies the preference group name and a default key.
 */
package net.wellavik.libs.lib_preferences.usecases

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository

interface PreferenceUseCase {

    val key: String

    fun getRepository(): PreferencesRepository

    val preferenceName: String

    /**
     * Unlike the save methods, key has no default here, so every read names its key.
     */
    fun <T : Any> getValue(type: KClass<T>, key: String): Result<T, CustomError> {
        return getRepository().getValue(preferenceName, key, type)
    }

    /**
     * When no key is passed, this.key is used, so the write lands on the implementer's default
     * entry. The Kotlin class passed fixes the stored type.
     */
    fun saveLong(value: Long, key: String = this.key) {
        with(getRepository()) {
            setValue(preferenceName, key, value, type = Long::class)
        }
    }

    fun saveString(value: String, key: String = this.key) {
        with(getRepository()) {
            setValue(preferenceName, key, value, type = String::class)
        }
    }

    fun saveBoolean(value: Boolean, key: String = this.key) {
        with(getRepository()) {
            setValue(preferenceName, key, value, type = Boolean::class)
        }
    }
}
