/*
 * Fetches reviews from ReviewService and converts the network ReviewData into a ReviewEntity for
 * the domain layer.
 */
package net.wellavik.domain.homescreen.review.usecases

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.homescreen.ReviewData
import net.wellavik.data.network.service.homescreen.ReviewService
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.review.toEntity

class ReviewUseCaseImpl(
    val service: ReviewService
) : ReviewUseCase {

    override fun fetch(): Single<ReviewEntity> {
        return service
            .getReviews()
            .subscribeOn(Schedulers.io())
            .map(ReviewDataMapper)
    }

    object ReviewDataMapper : Function<ReviewData, ReviewEntity> {
        override fun apply(data: ReviewData): ReviewEntity {
            return data.toEntity
        }
    }

}
