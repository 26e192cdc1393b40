/*
 * Loads the share-real-wedding card from ShareRealWeddingService on the IO scheduler and maps the
 * result to a ShareRealWeddingEntity.
 */
package net.wellavik.domain.homescreen.sharewedding.usecase

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.homescreen.ShareRealWeddingData
import net.wellavik.data.network.service.homescreen.ShareRealWeddingService
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.domain.homescreen.sharewedding.toEntity

class ShareWeddingUseCaseImpl(
    val service: ShareRealWeddingService
) : ShareWeddingUseCase {

    override fun fetch(): Single<ShareRealWeddingEntity> {
        // A failing service call reaches subscribers as an error from the returned Single, and in
        // that case the mapper never runs.
        return service
            .getShareRealWedding()
            .subscribeOn(Schedulers.io())
            .map(ShareWeddingDataMapper)
    }

    /**
     * This stateless mapper object is reused for every fetch.
     */
    object ShareWeddingDataMapper : Function<ShareRealWeddingData, ShareRealWeddingEntity> {
        override fun apply(data: ShareRealWeddingData): ShareRealWeddingEntity {
            return data.toEntity()
        }
    }

}
