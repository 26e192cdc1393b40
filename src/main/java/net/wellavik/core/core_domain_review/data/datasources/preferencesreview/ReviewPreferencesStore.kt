package net.wellavik.core.core_domain_review.data.datasources.preferencesreview

import net.wellavik.libraries.base.classes.PreferenceNotRecognizedException
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.PreferenceStore
import timber.log.Timber

private const val LAST_APP_VERSION_KEY = "LAST_APP_VERSION"
private const val AVOID_SHOW_ON_CURRENT_VERSION_KEY = "AVOID_SHOW_ON_CURRENT_VERSION"
private const val USER_HAS_INTERACTED_ON_CURRENT_VERSION_KEY =
    "USER_HAS_INTERACTED_WITH_REVIEWS_ON_CURRENT_VERSION"
private const val NUM_SESSIONS_DONE_KEY = "NUM_SESSIONS_DONE_v2"
private const val REMIND_ME_LATER_KEY = "REMIND_ME_LATER"
private const val INTERNAL_REVIEW_SENT = "INTERNAL_REVIEW_SENT"
private const val REVIEW_DONE = "REVIEW_DONE"

internal class ReviewPreferencesStore(
    private val preferencesDataSource: PreferenceStore,
    private val preferencesName: String
) : ReviewPreferences {

    /**
     * A missing or non-Success read yields "", which isNewAppVersion treats as no recorded
     * version.
     */
    fun getLastAppVersion(): String {
        return (preferencesDataSource.getPreference(
            preferencesName,
            LAST_APP_VERSION_KEY,
            String::class
        ) as? Success<*>)?.value as String? ?: ""
    }

    @Throws(PreferenceNotRecognizedException::class)
    fun getSessionCount(): Int {
        // A missing or non-Success read counts as 0, so the first increment stores 1.
        val count =
            (preferencesDataSource.getPreference(preferencesName, NUM_SESSIONS_DONE_KEY, Int::class)
                    as? Success<*>)?.value as Int? ?: 0
        Timber.tag("Reviews").a("App sessions: $count")
        return count
    }

    override fun markUserInteracted() {
        preferencesDataSource.setPreference(
            preferencesName, USER_HAS_INTERACTED_ON_CURRENT_VERSION_KEY,
            true,
            Boolean::class
        )
    }

    override fun suppressShowOnCurrentVersion() {
        preferencesDataSource.setPreference(
            preferencesName, AVOID_SHOW_ON_CURRENT_VERSION_KEY,
            true,
            Boolean::class
        )
    }

    override fun incrementSessionCount() {
        val currentSessions = getSessionCount()
        Timber.tag("Reviews").a("Increase num app sessions. Current sessions: $currentSessions")
        preferencesDataSource.setPreference(
            preferencesName,
            NUM_SESSIONS_DONE_KEY,
            currentSessions + 1,
            Int::class
        )
        // Reads the store again so the log shows the value actually persisted.
        Timber.tag("Reviews")
            .a("Increase num app sessions. New sessions: ${getSessionCount()}")
    }

    override fun setLastAppVersion(appVersion: String) {
        preferencesDataSource.setPreference(
            preferencesName,
            LAST_APP_VERSION_KEY,
            appVersion,
            String::class
        )
    }

    override fun setRemindMeLater(time: Long) {
        preferencesDataSource.setPreference(
            preferencesName,
            REMIND_ME_LATER_KEY,
            time,
            Long::class
        )
    }

    override fun markInternalReviewSent() {
        preferencesDataSource.setPreference(
            preferencesName,
            INTERNAL_REVIEW_SENT,
            true,
            Boolean::class
        )
    }

    override fun markReviewDone() {
        preferencesDataSource.setPreference(
            preferencesName,
            REVIEW_DONE,
            true,
            Boolean::class
        )
    }

    // An empty stored version means no version has been recorded yet
    override fun isNewAppVersion(currentVersion: String): Boolean {
        // For example, a stored "" gives false for any current version. A stored "1.0" with a
        // current "1.1" gives true.
        return getLastAppVersion().isNotEmpty() && currentVersion != getLastAppVersion()
    }
}
