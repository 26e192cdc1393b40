package net.wellavik.domain.homescreen.registry.usecases

import io.reactivex.schedulers.Schedulers
import io.reactivex.t
import net.wellavik.data.network.service.homescreen.RegistryService
import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.domain.homescreen.registry.toEntity

class RegistryUseCaseImpl(private val service: RegistryService) : RegistryUseCase {

    /**
     * Maps the service result through toEntity after Schedulers.b(), so missing fields come back
     * as "".
     */
    override fun fetch(): t<RegistryEntity> =
        service.getRegistry().t(Schedulers.b()).l { it.toEntity }
}
