package net.wellavik.domain.homescreen.recommendedvendors.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.t
import net.wellavik.data.network.service.homescreen.RecommendedVendorService
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.toEntity

class RecommendedVendorsUseCaseImpl(
    private val recommendedService: RecommendedVendorService
) : RecommendedVendorsUseCase {

    /**
     * Unfiltered list. The service result is passed through Schedulers.b() and mapped with
     * toEntity.
     */
    override fun fetch(): t<RecommendedVendorEntity> =
        recommendedService.getRecommendations()
            .t(Schedulers.b())
            .l { it.toEntity }

    /**
     * Same pipeline as fetch, but the service filters by thumbId and categoryId.
     */
    override fun getRecommendedVendors(
        thumbId: String,
        categoryId: String
    ): t<RecommendedVendorEntity> =
        recommendedService.getFilteredRecommendations(thumbId, categoryId)
            .t(Schedulers.b())
            .l { it.toEntity }
}
