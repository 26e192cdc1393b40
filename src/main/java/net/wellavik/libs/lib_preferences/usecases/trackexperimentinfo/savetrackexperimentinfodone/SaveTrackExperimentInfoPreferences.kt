/*
 * Saves one boolean flag for each experiment and suffix pair. It hands its repository to the
 * saving helpers it inherits through TrackExperimentInfo.
 */
package net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.savetrackexperimentinfodone

import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.TrackExperimentInfo

class SaveTrackExperimentInfoPreferences(
    private val preferencesRepository: PreferencesRepository
) : TrackExperimentInfoSaver, TrackExperimentInfo {
    override fun getRepository(): PreferencesRepository = preferencesRepository

    override fun saveExperimentFlag(experiment: String, suffix: String, value: Boolean) {
        // The stored name joins the shared key, the experiment and the suffix with underscores.
        // For example, experiment "a" and suffix "b" give "<key>_a_b".
        saveBoolean(value, "${key}_${experiment}_$suffix")
    }
}
