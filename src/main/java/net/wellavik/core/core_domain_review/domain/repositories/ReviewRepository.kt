package net.wellavik.core.core_domain_review.domain.repositories

import io.reactivex.t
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
    fun sendReview(sendReviewRequest: SendReviewInput): t<Result<Boolean, CustomError>>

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
}
