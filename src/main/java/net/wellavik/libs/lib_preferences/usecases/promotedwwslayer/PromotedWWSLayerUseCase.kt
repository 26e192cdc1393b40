/*
 * Binds the generic preference use case to the "PromotedWWSLayer" group and the "layer_closed_at"
 * key. It also exposes the date pattern used to parse the stored close date. The read and save
 * overrides only delegate to the inherited defaults.
 */
package net.wellavik.libs.lib_preferences.usecases.promotedwwslayer

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase

interface PromotedWWSLayerUseCase : PreferenceUseCase {

    override val preferenceName: String
        get() = KEY_PREFERENCE_NAME

    override val key: String
        get() = KEY_NAME

    /**
     * The pattern has only day, abbreviated month and year fields, so a parsed close date has no
     * time of day.
     */
    val dateFormat: String
        get() = DATE_FORMAT

    override fun <T : Any> getValue(type: KClass<T>, key: String): Result<T, CustomError> {
        return super.getValue(type, key)
    }

    /**
     * An override inherits the base default for key, so calls without a key use "layer_closed_at".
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

    companion object {
        private const val KEY_PREFERENCE_NAME = "PromotedWWSLayer"
        private const val KEY_NAME = "layer_closed_at"
        private const val DATE_FORMAT = "ddMMMyyyy"
    }
}
