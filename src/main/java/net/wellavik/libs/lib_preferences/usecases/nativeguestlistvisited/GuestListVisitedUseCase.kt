/*
 * Binds the generic preference use case to the "Flags" group and the "guest_list_visited" base
 * key. The read and save overrides only delegate to the inherited defaults.
 */
package net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase

interface GuestListVisitedUseCase : PreferenceUseCase {

    override val preferenceName: String
        get() = KEY_PREFERENCE_NAME

    override val key: String
        get() = KEY_NAME

    override fun <T : Any> getValue(type: KClass<T>, key: String): Result<T, CustomError> {
        return super.getValue(type, key)
    }

    /**
     * An override inherits the base default for key, so saveLong(value) still resolves key through
     * this.key to KEY_NAME.
     */
    override fun saveLong(value: Long, key: String) {
        super.saveLong(value, key)
    }

    override fun saveString(value: String, key: String) {
        super.saveString(value, key)
    }

    override fun saveBoolean(value: Boolean, key: String) {
        super.saveBoolean(value, key)
    }

    /**
     * The constants are private, so other code reaches them only through preferenceName and key.
     */
    companion object {
        private const val KEY_PREFERENCE_NAME = "Flags"
        private const val KEY_NAME = "guest_list_visited"
    }
}
