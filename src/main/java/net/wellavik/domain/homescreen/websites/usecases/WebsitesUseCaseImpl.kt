/*
 * Fetches the websites data from WebsitesService on the IO scheduler and turns each response into
 * a WebsitesEntity through toEntity. The conversion is one stateless object reused by every fetch
 * call.
 */
package net.wellavik.domain.homescreen.websites.usecases

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.homescreen.WebsitesData
import net.wellavik.data.network.service.homescreen.WebsitesService
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.domain.homescreen.websites.toEntity

class WebsitesUseCaseImpl(private val websitesService: WebsitesService) : WebsitesUseCase {

    /**
     * Subscribes on the scheduler returned by Schedulers.io(), so the request does
     * not run on the caller's thread.
     */
    override fun fetch(): Single<WebsitesEntity> =
        websitesService.getWebsites()
            .subscribeOn(Schedulers.io())
            .map(WebsitesToEntity)

    /**
     * Held as a single object, so map gets the same Function instance on every call; it only
     * delegates to toEntity.
     */
    private object WebsitesToEntity : Function<WebsitesData, WebsitesEntity> {
        override fun apply(dataResponse: WebsitesData): WebsitesEntity = dataResponse.toEntity()
    }
}
