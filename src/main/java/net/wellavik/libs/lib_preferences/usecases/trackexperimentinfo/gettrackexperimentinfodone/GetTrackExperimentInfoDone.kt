/*
 * Functional contract that reports, as a Result, whether a given experiment and suffix were
 * tracked.
 */
package net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.gettrackexperimentinfodone

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

fun interface GetTrackExperimentInfoDone {
    fun isTracked(experiment: String, suffix: String): Result<Boolean, CustomError>
}
