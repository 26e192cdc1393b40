package net.wellavik.core.core_domain_review.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_review.data.datasources.preferencesreview.ReviewPreferences
import net.wellavik.core.core_domain_review.data.datasources.remotereview.RemoteReviewDataSource
import net.wellavik.core.core_domain_review.data.datasources.remotereview.model.RemoteSendReviewInput
import net.wellavik.core.core_domain_review.domain.entities.inputs.SendReviewInput
import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.interfaces.Converter

/**
 * Bridges the domain review calls to the remote source and local review preferences.
 */
class ReviewRepositoryImpl(
    private val remoteReviewDS: RemoteReviewDataSource,
    private val preferenceReviewDS: ReviewPreferences,
) : ReviewRepository, Converter {

    override fun sendReview(
        input: SendReviewInput,
    ): Single<Result<Boolean, CustomError>> {
        // The domain input is converted by field names, so its fields must match
        // RemoteSendReviewInput's names or alternates.
        return remoteReviewDS.sendReview(
            input.convert(RemoteSendReviewInput::class)
        )
    }

    override fun markUserHasInteractedWithReviewsOnCurrentVersion() {
        preferenceReviewDS.markUserInteracted()
    }

    override fun avoidShowOnCurrentVersion() {
        preferenceReviewDS.suppressShowOnCurrentVersion()
    }

    override fun increaseNumAppSessions() {
        preferenceReviewDS.incrementSessionCount()
    }

    override fun setLastKnownVersion(appVersion: String) {
        preferenceReviewDS.setLastAppVersion(appVersion)
    }

    /**
     * Stores the date through setRemindMeLater, so the install or update date and a remind-later
     * date share storage.
     */
    override fun setInstallOrUpdateDate(date: Long) {
        preferenceReviewDS.setRemindMeLater(date)
    }

    /**
     * Resetting here only marks the internal review as sent.
     */
    override fun resetReviewsLogicData() {
        preferenceReviewDS.markInternalReviewSent()
    }

    /**
     * Resetting the session count is done by marking the review as done.
     */
    override fun resetNumAppSessions() {
        preferenceReviewDS.markReviewDone()
    }

    override fun isNewAppUpdate(currentVersion: String): Boolean {
        return preferenceReviewDS.isNewAppVersion(currentVersion)
    }
}
