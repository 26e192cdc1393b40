/*
 * Fetches the main screen data from the service and turns the raw response into a domain entity
 * through the mapper.
 */
package net.wellavik.domain.homescreen.main.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.MainService
import net.wellavik.domain.homescreen.main.MainDataMapper
import net.wellavik.domain.homescreen.main.model.MainEntity

class MainUseCase(private val mainService: MainService, private val mapper: MainDataMapper) {

    /**
     * subscribeOn moves both the service call and the map step onto the io scheduler, so neither
     * runs on the subscribing thread. The query map is passed through unchanged, and the mapped
     * result may be null.
     */
    fun fetchMain(query: Map<String, Any>): Single<MainEntity?> = mainService.getMain(query)
            .subscribeOn(Schedulers.io())
            .map { response -> mapper.mapFrom(response) }
}
