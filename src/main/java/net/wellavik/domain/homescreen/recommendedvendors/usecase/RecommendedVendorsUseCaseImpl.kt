/*
 * Implements the recommended-vendor use case by calling the vendor service, subscribing on the IO
 * scheduler and converting the network response to a RecommendedVendorEntity with toEntity. Both
 * methods build the same Single chain and differ only in which service call they start from.
 */
package net.wellavik.domain.homescreen.recommendedvendors.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.RecommendedVendorService
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.toEntity

class RecommendedVendorsUseCaseImpl(
    private val recommendedService: RecommendedVendorService
) : RecommendedVendorsUseCase {

    /**
     * Unfiltered list. The service result is passed through Schedulers.io() and mapped with
     * toEntity.
     */
    override fun fetch(): Single<RecommendedVendorEntity> =
        recommendedService.getRecommendations()
            .subscribeOn(Schedulers.io())
            .map { it.toEntity() }

    /**
     * Passes thumbId and categoryId to the service as given; empty strings are not checked here.
     */
    override fun getRecommendedVendors(
        thumbId: String,
        categoryId: String
    ): Single<RecommendedVendorEntity> =
        recommendedService.getFilteredRecommendations(thumbId, categoryId)
            .subscribeOn(Schedulers.io())
            .map { it.toEntity() }
}
