/*
 * Implements the review repository by passing the send call to the remote data source and every
 * other call to ReviewPreferences. sendReview converts the domain input to RemoteSendReviewInput
 * with the generic converter before posting. The flags, session count, last version and dates
 * stored through the other methods are what hasToOpenReviewLayer reads to decide whether the
 * review prompt should open.
 */
package net.wellavik.core.core_domain_review.data.repositories

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_review.data.datasources.preferencesreview.ReviewPreferences
import net.wellavik.core.core_domain_review.data.datasources.remotereview.RemoteReviewDataSource
import net.wellavik.core.core_domain_review.data.datasources.remotereview.model.RemoteSendReviewInput
import net.wellavik.core.core_domain_review.domain.entities.inputs.SendReviewInput
import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.interfaces.EntityConverter

class ReviewRepositoryImpl(
    private val remoteReviewDS: RemoteReviewDataSource,
    private val preferenceReviewDS: ReviewPreferences,
) : ReviewRepository, EntityConverter {

    override fun sendReview(
        input: SendReviewInput,
    ): Single<Result<Boolean, CustomError>> {
        // The Result and its errors come straight from the remote data source without further
        // mapping.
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

    override fun setInstallOrUpdateDate(date: Long) {
        preferenceReviewDS.setInstallOrUpdateDate(date)
    }

    override fun resetReviewsLogicData() {
        preferenceReviewDS.resetLogicData()
    }

    override fun resetNumAppSessions() {
        preferenceReviewDS.resetSessionCount()
    }

    override fun isNewAppUpdate(currentVersion: String): Boolean {
        return preferenceReviewDS.isNewAppVersion(currentVersion)
    }

    /**
     * Only the absence of a stored last app version marks a new install.
     */
    override fun isNewAppInstall(): Boolean = preferenceReviewDS.getLastAppVersion().isEmpty()

    /**
     * Once no blocking flag is set, both thresholds must hold. Both dates must be epoch
     * milliseconds because they are compared with System.currentTimeMillis. Example: 8 sessions,
     * install 10 days ago and remind-me-later 3 days ago. The newer date wins, and 3 days is less
     * than 7, so the result is false until 4 more days pass. A remind-me-later date therefore
     * restarts the 7-day wait.
     */
    override fun hasToOpenReviewLayer(): Boolean = with(preferenceReviewDS) {
        when {
            // Permanent outcomes (review done, declined or internal review sent) block the prompt
            // before anything else is checked.
            isReviewDone() || isDontReview() || isInternalReviewSent() -> false
            // These two flags block the prompt only for the current version.
            isShowAvoidedOnCurrentVersion() || hasUserInteracted() -> false
            else -> getSessionCount() >= MIN_SESSIONS &&
                System.currentTimeMillis() - maxOf(getInstallOrUpdateDate(), getRemindMeLater()) >= WAIT_MILLIS
        }
    }

    override fun hasUserInteractedWithReviewsOnCurrentVersion(): Boolean = preferenceReviewDS.hasUserInteracted()

    override fun resetInstallOrUpdateDate() {
        preferenceReviewDS.removeInstallOrUpdateDate()
    }

    override fun setRemindMeLaterDate(remindMeLaterDate: Long) {
        preferenceReviewDS.setRemindMeLater(remindMeLaterDate)
    }

    override fun setDontReview() {
        preferenceReviewDS.markDontReview()
    }

    override fun wasDontReviewSelected(): Boolean = preferenceReviewDS.isDontReview()

    override fun setInternalReviewSent() {
        preferenceReviewDS.markInternalReviewSent()
    }

    override fun setReviewDone() {
        preferenceReviewDS.markReviewDone()
    }

    private companion object {
        /** The standard timing of the launcher's review prompt: 8 sessions and 7 days. */
        const val MIN_SESSIONS = 8
        /**
         * 7 days is 604,800,000 ms. It is computed when the class loads because a TimeUnit call is
         * not a compile-time constant and so cannot be const.
         */
        val WAIT_MILLIS = TimeUnit.DAYS.toMillis(7)
    }
}
