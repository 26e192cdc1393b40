package net.wellavik.domain.homescreen.main.usecases

import io.reactivex.t
import net.wellavik.data.network.service.homescreen.MainService
import net.wellavik.domain.homescreen.main.MainDataMapper
import net.wellavik.domain.homescreen.main.model.MainEntity

class MainUseCase(private val mainService: MainService, private val mapper: MainDataMapper) {

    /**
     * Runs the service call on a scheduler from the reactive library and maps the response, which
     * may map to null.
     */
    fun fetchMain(query: Map<String, Any>): t<MainEntity?> = mainService.getMain(query)
            .t(io.reactivex.schedulers.a.b())
            .l { response -> mapper.mapFrom(response) }
}
