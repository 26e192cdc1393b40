package net.wellavik.domain.homescreen.websites.usecases

import io.reactivex.functions.f
import io.reactivex.t
import net.wellavik.data.network.models.homescreen.WebsitesData
import net.wellavik.data.network.service.homescreen.WebsitesService
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.domain.homescreen.websites.WebsitesMapper

class WebsitesUseCaseImpl(private val websitesService: WebsitesService) : WebsitesUseCase {

    /**
     * Subscribes on the scheduler returned by io.reactivex.schedulers.a.b(), so the request does
     * not run on the caller's thread.
     */
    override fun fetch(): t<WebsitesEntity> =
        websitesService.websites()
            .t(io.reactivex.schedulers.a.b())
            .l(WebsitesToEntity)

    /**
     * Stateless, so a single object instance serves every fetch.
     */
    private object WebsitesToEntity : f<WebsitesData, WebsitesEntity> {
        override fun apply(dataResponse: WebsitesData): WebsitesEntity = WebsitesMapper.toWebsitesEntity(dataResponse)
    }
}
