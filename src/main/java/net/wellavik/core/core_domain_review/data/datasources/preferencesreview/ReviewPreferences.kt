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
    fun getLastAppVersion(): String
    fun getSessionCount(): Int
    fun resetSessionCount()
    fun setInstallOrUpdateDate(time: Long)
    /** 0 when no date is stored. */
    fun getInstallOrUpdateDate(): Long
    fun removeInstallOrUpdateDate()
    /** 0 when no date is stored. */
    fun getRemindMeLater(): Long
    fun markDontReview()
    fun isDontReview(): Boolean
    fun isReviewDone(): Boolean
    fun isInternalReviewSent(): Boolean
    fun isShowAvoidedOnCurrentVersion(): Boolean
    fun hasUserInteracted(): Boolean
    /** Clears what the prompt counts and waits on; the version and the user's final answers stay. */
    fun resetLogicData()
}
