/*
 * Decides whether the banner is visible from two stored preferences in one group. A
 * permanent-close flag hides it outright. Otherwise a stored close date hides it until delay whole
 * days have passed. A missing or unreadable date leaves the banner visible.
 */
package net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.gettaskpostponementbannervisibility

import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.extensions.parseDate
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.TaskPostponementBanner

internal class GetTaskPostponementBannerVisibilityImpl(private val repository: PreferencesRepository) : GetTaskPostponementBannerVisibility,
    TaskPostponementBanner, PreferenceUseCase {

    override fun isVisible(delay: Int): Boolean {
        // The date is read before the permanent-close check, so this lookup runs even when the
        // flag ends the method early.
        val result = getRepository().getValue(preferenceName, key, String::class)
        if (isClosedPermanently()) return false
        return when (result) {
            is Failure -> true
            is Success -> {
                // When parseDate returns null for text it cannot read, the elvis falls through to
                // true.
                result.value.parseDate(dateFormat)?.let {
                    // toDays truncates. If the date parses to midnight five days ago and it is now
                    // afternoon, the result is 5, so a delay of 5 shows the banner and a delay of
                    // 6 hides it.
                    val daysBetweenDates = TimeUnit.MILLISECONDS.toDays(Date().time - it.time)
                    daysBetweenDates >= delay
                } ?: true
            }
        }
    }

    /**
     * super<TaskPostponementBanner> ties each of these members to the banner's constants.
     */
    override val key: String
        get() = super<TaskPostponementBanner>.key
    override val dateFormat: String
        get() = super<TaskPostponementBanner>.dateFormat
    override val preferenceName: String
        get() = super<TaskPostponementBanner>.preferenceName

    override fun getRepository(): PreferencesRepository {
        return repository
    }

    /**
     * A Failure reads as not closed, so only a stored true hides the banner for good.
     */
    fun isClosedPermanently(): Boolean {
        val closeResult = getRepository().getValue(preferenceName, permanentClosedKey, Boolean::class)
        return when (closeResult) {
            is Failure -> false
            is Success -> closeResult.value
        }
    }
}
