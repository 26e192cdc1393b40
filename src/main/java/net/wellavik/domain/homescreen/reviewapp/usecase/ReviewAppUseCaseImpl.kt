/*
 * Requests the review card from ReviewAppService and maps each emitted ReviewAppData to a
 * ReviewAppEntity through toEntity.
 */
package net.wellavik.domain.homescreen.reviewapp.usecase

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.homescreen.ReviewAppData
import net.wellavik.data.network.service.homescreen.ReviewAppService
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.reviewapp.toEntity

class ReviewAppUseCaseImpl(
    val service: ReviewAppService
) : ReviewAppUseCase {

    override fun fetch(): Single<ReviewAppEntity> {
        return service
            .getReviewCard()
            .subscribeOn(Schedulers.io())
            .map(ReviewAppDataMapper)
    }

    /**
     * This is a stateless singleton, so one instance serves every fetch.
     */
    object ReviewAppDataMapper : Function<ReviewAppData, ReviewAppEntity> {
        override fun apply(data: ReviewAppData): ReviewAppEntity {
            return data.toEntity()
        }
    }
}
