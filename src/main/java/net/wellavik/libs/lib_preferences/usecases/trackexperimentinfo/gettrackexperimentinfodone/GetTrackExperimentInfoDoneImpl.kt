/*
 * Reads a boolean tracking flag from the experiment preference group through the inherited
 * getValue, with the repository supplied by getRepository.
 */
package net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.gettrackexperimentinfodone

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.TrackExperimentInfo

internal class GetTrackExperimentInfoDoneImpl(private val repository: PreferencesRepository) : GetTrackExperimentInfoDone,
    TrackExperimentInfo {
    override val key: String
        get() = super<TrackExperimentInfo>.key
    override val preferenceName: String
        get() = super<TrackExperimentInfo>.preferenceName

    override fun getRepository(): PreferencesRepository {
        return repository
    }

    /**
     * The key joins the base key, experiment and suffix with underscores. Experiment "a" with
     * suffix "b" reads inbox_experiment_tracked_a_b.
     */
    override fun isTracked(experiment: String, suffix: String): Result<Boolean, CustomError> = getValue(Boolean::class, "${key}_${experiment}_${suffix}")
}
