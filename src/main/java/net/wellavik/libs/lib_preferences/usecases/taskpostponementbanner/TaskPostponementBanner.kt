/*
 * Constants shared by the banner use cases: one preference group that holds a close-date key and a
 * permanent-close flag key.
 */
package net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner

import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase

internal interface TaskPostponementBanner: PreferenceUseCase {

    override val preferenceName: String
        get() = "TaskPostponementBanner"

    override val key: String
        get() = "banner_closed_at"

    val permanentClosedKey: String
        get() = "banner_closed_permanent"

    /**
     * The pattern has no time part, so a date read back gives whole-day precision only.
     */
    val dateFormat: String
        get() = "ddMMMyyyy"

}
