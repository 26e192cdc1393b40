/*
 * Keeps the review-prompt state in one named preference store, reading and writing typed values
 * through PreferenceStore under fixed keys. Each read treats a non-Success result or a null value
 * as missing and falls back to a default: an empty string for the version, 0 for the session count
 * and dates, and false for the flags. Flags are only ever set to true here. Only resetLogicData's
 * key removal turns some of them back to false, and nothing in this class clears REVIEW_DONE or
 * DONT_REVIEW.
 */
package net.wellavik.core.core_domain_review.data.datasources.preferencesreview

import net.wellavik.libraries.base.classes.PreferenceNotRecognizedException
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.PreferenceStore
import timber.log.Timber

/**
 * These are keys inside the store named preferencesName. Renaming one makes reads fall back to
 * their defaults, because values saved under the old string are no longer found.
 */
private const val LAST_APP_VERSION_KEY = "LAST_APP_VERSION"
private const val AVOID_SHOW_ON_CURRENT_VERSION_KEY = "AVOID_SHOW_ON_CURRENT_VERSION"
private const val USER_HAS_INTERACTED_ON_CURRENT_VERSION_KEY =
    "USER_HAS_INTERACTED_WITH_REVIEWS_ON_CURRENT_VERSION"
private const val NUM_SESSIONS_DONE_KEY = "NUM_SESSIONS_DONE_v2"
private const val REMIND_ME_LATER_KEY = "REMIND_ME_LATER"
private const val INTERNAL_REVIEW_SENT = "INTERNAL_REVIEW_SENT"
private const val REVIEW_DONE = "REVIEW_DONE"
private const val DONT_REVIEW = "DONT_REVIEW"
private const val INSTALL_OR_UPDATE_DATE_KEY = "INSTALL_OR_UPDATE_DATE"

internal class ReviewPreferencesStore(
    private val preferencesDataSource: PreferenceStore,
    private val preferencesName: String
) : ReviewPreferences {

    override fun getLastAppVersion(): String {
        // The safe cast and elvis turn both a failed read and a stored null into an empty string,
        // which isNewAppVersion takes to mean that nothing was recorded.
        return (preferencesDataSource.getPreference(
            preferencesName,
            LAST_APP_VERSION_KEY,
            String::class
        ) as? Success<*>)?.value as String? ?: ""
    }

    @Throws(PreferenceNotRecognizedException::class)
    override fun getSessionCount(): Int {
        val count =
            (preferencesDataSource.getPreference(preferencesName, NUM_SESSIONS_DONE_KEY, Int::class)
                    as? Success<*>)?.value as Int? ?: 0
        Timber.tag("Reviews").d("App sessions: $count")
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
        // This is a read followed by a write, and the new value is the stored count plus one. With
        // nothing stored, the first call writes 1; a stored 3 becomes 4.
        val currentSessions = getSessionCount()
        Timber.tag("Reviews").d("Increase num app sessions. Current sessions: $currentSessions")
        preferencesDataSource.setPreference(
            preferencesName,
            NUM_SESSIONS_DONE_KEY,
            currentSessions + 1,
            Int::class
        )
        // Reads the store again, so the log shows the value actually saved rather than the
        // computed one.
        Timber.tag("Reviews")
            .d("Increase num app sessions. New sessions: ${getSessionCount()}")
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
        // Reads the stored version twice. With stored 1.2 and current 1.3 this is true; with
        // stored 1.3 and current 1.3 it is false.
        return getLastAppVersion().isNotEmpty() && currentVersion != getLastAppVersion()
    }

    /**
     * Writes an explicit 0 instead of removing the key; either way, getSessionCount then returns
     * 0.
     */
    override fun resetSessionCount() =
        preferencesDataSource.setPreference(preferencesName, NUM_SESSIONS_DONE_KEY, 0, Int::class)

    override fun setInstallOrUpdateDate(time: Long) =
        preferencesDataSource.setPreference(preferencesName, INSTALL_OR_UPDATE_DATE_KEY, time, Long::class)

    override fun getInstallOrUpdateDate(): Long = getLong(INSTALL_OR_UPDATE_DATE_KEY)

    /**
     * Removing the key makes getInstallOrUpdateDate return 0 through getLong's default.
     */
    override fun removeInstallOrUpdateDate() =
        preferencesDataSource.removePreference(preferencesName, INSTALL_OR_UPDATE_DATE_KEY)

    override fun getRemindMeLater(): Long = getLong(REMIND_ME_LATER_KEY)

    override fun markDontReview() =
        preferencesDataSource.setPreference(preferencesName, DONT_REVIEW, true, Boolean::class)

    override fun isDontReview(): Boolean = getFlag(DONT_REVIEW)

    override fun isReviewDone(): Boolean = getFlag(REVIEW_DONE)

    override fun isInternalReviewSent(): Boolean = getFlag(INTERNAL_REVIEW_SENT)

    override fun isShowAvoidedOnCurrentVersion(): Boolean = getFlag(AVOID_SHOW_ON_CURRENT_VERSION_KEY)

    override fun hasUserInteracted(): Boolean = getFlag(USER_HAS_INTERACTED_ON_CURRENT_VERSION_KEY)

    /**
     * Removes six keys, so afterwards the session count and both dates read as 0, and the
     * internal-review, suppression and interaction flags read as false.
     */
    override fun resetLogicData() = listOf(
        NUM_SESSIONS_DONE_KEY, INSTALL_OR_UPDATE_DATE_KEY, REMIND_ME_LATER_KEY, INTERNAL_REVIEW_SENT,
        AVOID_SHOW_ON_CURRENT_VERSION_KEY, USER_HAS_INTERACTED_ON_CURRENT_VERSION_KEY
    ).forEach { preferencesDataSource.removePreference(preferencesName, it) }

    /**
     * A failed read or a null value yields false, so a flag that was never written reads as unset.
     */
    private fun getFlag(key: String): Boolean =
        (preferencesDataSource.getPreference(preferencesName, key, Boolean::class) as? Success)?.value ?: false

    /**
     * Uses the same fallback for longs: a missing value yields 0L, which the interface treats as
     * no date stored.
     */
    private fun getLong(key: String): Long =
        (preferencesDataSource.getPreference(preferencesName, key, Long::class) as? Success)?.value ?: 0L
}
