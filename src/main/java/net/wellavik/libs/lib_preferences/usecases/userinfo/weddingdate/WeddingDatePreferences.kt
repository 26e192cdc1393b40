/*
 * Supplies the shared preference file name "UserInfo" and key "user_wedding_date" to any
 * preference use case that reads or writes the wedding date.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate

import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase

interface WeddingDatePreferences : PreferenceUseCase {
    object WeddingDateDefaults {
        const val PREFERENCE_NAME = "UserInfo"
        const val KEY = "user_wedding_date"
    }

    override val preferenceName get() = WeddingDateDefaults.PREFERENCE_NAME
    override val key get() = WeddingDateDefaults.KEY
}
