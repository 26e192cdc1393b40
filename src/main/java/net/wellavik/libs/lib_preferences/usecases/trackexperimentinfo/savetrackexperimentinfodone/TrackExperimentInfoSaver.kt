/*
 * Contract for storing one boolean flag, identified by an experiment name and a suffix.
 */
package net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.savetrackexperimentinfodone

interface TrackExperimentInfoSaver {
    fun saveExperimentFlag(experiment: String, suffix: String, value: Boolean)
}
