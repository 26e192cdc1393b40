package net.wellavik.core.core_domain_review.data.datasources.preferencesreview

interface ReviewPreferences {
    fun markUserInteracted()
    fun suppressShowOnCurrentVersion()
    fun incrementSessionCount()
    fun setLastAppVersion(appVersion: String)
    fun setRemindMeLater(time: Long)
    fun markInternalReviewSent()
    fun markReviewDone()
    /**
     * True only when a version was stored before and it differs from currentVersion.
     */
    fun isNewAppVersion(currentVersion: String): Boolean
}
