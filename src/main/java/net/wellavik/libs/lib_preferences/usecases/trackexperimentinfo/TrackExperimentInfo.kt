/*
 * Constants that name the preference group and base key for experiment tracking flags.
 */
package net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo

import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase

internal interface TrackExperimentInfo: PreferenceUseCase {

    override val preferenceName: String
        get() = "ExperimentInfo"

    override val key: String
        get() = "inbox_experiment_tracked"

}
