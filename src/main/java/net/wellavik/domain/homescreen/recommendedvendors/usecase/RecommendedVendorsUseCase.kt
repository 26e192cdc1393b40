/*
 * Contract for loading the recommended-vendor entity, either unfiltered through the inherited
 * DataSource fetch or filtered by two ids.
 */
package net.wellavik.domain.homescreen.recommendedvendors.usecase

import io.reactivex.Single
import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity

interface RecommendedVendorsUseCase : DataSource<RecommendedVendorEntity> {

    fun getRecommendedVendors(thumbId: String, categoryId: String): Single<RecommendedVendorEntity>
}
