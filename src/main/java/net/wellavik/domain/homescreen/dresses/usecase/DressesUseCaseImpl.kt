/*
 * Fetches dresses from the network service on the IO scheduler and maps the response to the domain
 * entity.
 */
package net.wellavik.domain.homescreen.dresses.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.DressesService
import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.domain.homescreen.dresses.toDressesEntity

class DressesUseCaseImpl(
    private val dressService: DressesService
) : DressesUseCase {

    /**
     * subscribeOn moves subscription to the service onto the IO scheduler; no observeOn is
     * applied, so callers choose the thread that receives the result.
     */
    override fun fetch(): Single<DressesEntity> = dressService.getDresses()
        .subscribeOn(Schedulers.io())
        .map { it.toDressesEntity() }
}
