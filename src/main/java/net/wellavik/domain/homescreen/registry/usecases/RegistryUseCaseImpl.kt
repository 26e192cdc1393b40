package net.wellavik.domain.homescreen.registry.usecases

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.RegistryService
import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.domain.homescreen.registry.toEntity

class RegistryUseCaseImpl(private val service: RegistryService) : RegistryUseCase {

    /**
     * Maps the service result through toEntity after Schedulers.io(), so missing fields come back
     * as "".
     */
    override fun fetch(): Single<RegistryEntity> =
        service.getRegistry().subscribeOn(Schedulers.io()).map { it.toEntity }
}
