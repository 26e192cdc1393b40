package net.wellavik.domain.homescreen.review.usecases

import io.reactivex.functions.Function
import io.reactivex.t
import net.wellavik.data.network.models.homescreen.ReviewData
import net.wellavik.data.network.service.homescreen.ReviewService
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.review.toEntity

class ReviewUseCaseImpl(
    val service: ReviewService
) : ReviewUseCase {

    /**
     * Builds the pipeline from the review service call; the chained steps are applied in the order
     * written.
     */
    override fun fetch(): t<ReviewEntity> {
        return service
            .getReviews()
            .t(io.reactivex.schedulers.a.b())
            .l(ReviewDataMapper)
    }

    /**
     * Stateless singleton, so one instance is shared by every fetch instead of allocating a mapper
     * per call.
     */
    object ReviewDataMapper : Function<ReviewData, ReviewEntity> {
        override fun apply(data: ReviewData): ReviewEntity {
            return data.toEntity()
        }
    }

}
