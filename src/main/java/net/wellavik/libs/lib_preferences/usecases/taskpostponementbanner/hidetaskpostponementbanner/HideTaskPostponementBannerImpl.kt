/*
 * Closes the banner in two stages. The first call stores today's date under the close-date key.
 * Any later call finds that date and sets the permanent-close flag instead.
 * GetTaskPostponementBannerVisibilityImpl reads both values.
 */
package net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.hidetaskpostponementbanner

import java.util.Date
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.TaskPostponementBanner

internal class HideTaskPostponementBannerImpl(private val repository: PreferencesRepository) : HideTaskPostponementBanner, TaskPostponementBanner, PreferenceUseCase {
    override val dateFormat: String
        get() = super<TaskPostponementBanner>.dateFormat
    override val key: String
        get() = super<TaskPostponementBanner>.key
    override val preferenceName: String
        get() = super<TaskPostponementBanner>.preferenceName
    override fun getRepository(): PreferencesRepository {
        return repository
    }

    /**
     * Any successful read counts as closed, whatever the stored text is.
     */
    fun hasBeenClosed() = getRepository().getValue(preferenceName, key, String::class) is Success

    /**
     * For example, the first close stores the date, and the banner returns once the delay has
     * passed. A second close then sets the flag, and the old date stays stored.
     */
    override operator fun invoke() {
        if (hasBeenClosed()) {
            getRepository().setValue(preferenceName, permanentClosedKey, true, Boolean::class)
        } else {
            getRepository().setValue(
                preferenceName,
                key,
                Date().formatDatePattern(dateFormat),
                String::class
            )
        }
    }}
