/*
 * Contract for sending a review to the server, returning a Single that emits either a Boolean
 * success or a CustomError failure.
 */
package net.wellavik.core.core_domain_review.data.datasources.remotereview

import io.reactivex.Single
import net.wellavik.core.core_domain_review.data.datasources.remotereview.model.RemoteSendReviewInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface RemoteReviewDataSource {
    fun sendReview(input: RemoteSendReviewInput): Single<Result<Boolean, CustomError>>
}
