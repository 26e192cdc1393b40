package net.wellavik.core.core_domain_review.domain.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_review.domain.entities.inputs.SendReviewInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * Contract for review-related operations.
 */
interface ReviewRepository {

    /**
     * Returns the result wrapped in a Result rather than erroring the stream, so callers branch on
     * success or CustomError.
     */
    fun sendReview(sendReviewRequest: SendReviewInput): Single<Result<Boolean, CustomError>>

    fun markUserHasInteractedWithReviewsOnCurrentVersion()

    fun avoidShowOnCurrentVersion()

    fun increaseNumAppSessions()

    fun setLastKnownVersion(lastKnownVersion: String)

    fun setInstallOrUpdateDate(installOrUpdateDate: Long)

    fun resetReviewsLogicData()

    fun resetNumAppSessions()

    /**
     * Compares the given version against stored state; the repository decides what counts as new.
     */
    fun isNewAppUpdate(currentVersion: String): Boolean

    /** True before any app version has been recorded. */
    fun isNewAppInstall(): Boolean

    /**
     * The prompt rules: never after the review is done, "don't review" or an internal review; not
     * again on a version where the user answered it or it was suppressed; otherwise once the user
     * has had enough sessions and enough time has passed since the install, update or "remind me
     * later", whichever came last.
     */
    fun hasToOpenReviewLayer(): Boolean

    fun hasUserInteractedWithReviewsOnCurrentVersion(): Boolean

    fun resetInstallOrUpdateDate()

    fun setRemindMeLaterDate(remindMeLaterDate: Long)

    fun setDontReview()

    fun wasDontReviewSelected(): Boolean

    fun setInternalReviewSent()

    fun setReviewDone()
}
