/*
 * Reads, writes and removes typed values in Android SharedPreferences files, each opened by name
 * in private mode. Reads and writes branch on a KClass to pick the matching typed getter or
 * putter. Only Int, String, Boolean, Float and Long are handled, and any other type raises
 * PreferenceNotRecognizedException. Reading a missing key yields a Failure holding NotFound rather
 * than a default value.
 */
package net.wellavik.libs.lib_preferences.data.datasources

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PreferenceNotRecognizedException
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.PreferenceStore

data class PreferencesDataSourceImpl(
    val context: Context
) : PreferenceStore {
    @Throws(PreferenceNotRecognizedException::class)
    override fun <T : Any> getPreference(
        preferencesName: String,
        key: String,
        type: KClass<T>
    ): Result<T, CustomError> {
        val preferences = getSharedPreferences(preferencesName)

        // Checking contains first means the fallback defaults below are never returned. A key
        // stored under a different type makes the typed getter throw ClassCastException.
        return if (preferences.contains(key)) {
            Success(
                when (type) {
                    Int::class -> preferences.getInt(key, -1)
                    String::class -> preferences.getString(key, null) as T
                    Boolean::class -> preferences.getBoolean(key, false)
                    Float::class -> preferences.getFloat(key, 0f)
                    Long::class -> preferences.getLong(key, -1)
                    else -> throw PreferenceNotRecognizedException("Class type unrecognized")
                } as T
            )
        } else {
            Failure(NotFound())
        }
    }

    @Throws(PreferenceNotRecognizedException::class)
    override fun <T : Any> setPreference(
        preferencesName: String,
        key: String,
        value: T,
        type: KClass<T>
    ) {
        // The first apply is Kotlin's scope function, while the trailing apply() queues an
        // asynchronous write, so an unsupported type throws before anything is saved.
        getEditor(preferencesName).apply {
            when (type) {
                Int::class -> putInt(key, value as Int)
                String::class -> putString(key, value as String)
                Boolean::class -> putBoolean(key, value as Boolean)
                Float::class -> putFloat(key, value as Float)
                Long::class -> putLong(key, value as Long)
                else -> throw PreferenceNotRecognizedException("Class type unrecognized")
            }
        }.apply()
    }

    override fun removePreference(preferencesName: String, key: String) {
        // Removing an absent key leaves the file unchanged.
        getEditor(preferencesName).remove(key).apply()
    }

    fun getEditor(preferencesName: String): SharedPreferences.Editor =
        getSharedPreferences(preferencesName).edit()

    fun getSharedPreferences(name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
