/*
 * Decides whether the promoted layer is shown. It reads the stored close date as a String from the
 * PromotedWWSLayer group and compares its age in whole days with a threshold.
 */
package net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.gettpromotedwwslayervisibility

import java.util.Date
import java.util.concurrent.TimeUnit

import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.PromotedWWSLayerUseCase

class GetPromotedWWSLayerVisibilityImpl(
    private val repository: PreferencesRepository
) : GetPromotedWWSLayerVisibility, PromotedWWSLayerUseCase {

    override fun getRepository(): PreferencesRepository {
        return repository
    }

    // Visible when no close date is stored or it is at least [days] days old
    override fun isVisible(days: Int): Boolean {
        // Any Failure from the repository, not only a missing key, makes the layer visible.
        return when (val result = getValue(String::class, key)) {
            is Failure -> true
            is Success -> {
                val date = result.value.toDate(dateFormat)
                // If the stored text yields no date, the layer is shown.
                if (date != null) {
                    val elapsed = Date().time - date.time
                    // toDays truncates. With days = 7, an elapsed span of 6 days 23 hours gives 6
                    // and returns false, while exactly 7 days returns true.
                    TimeUnit.MILLISECONDS.toDays(elapsed) >= days
                } else {
                    true
                }
            }
        }
    }
}
