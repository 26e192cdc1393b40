/*
 * Loads the vendor team card from VendorService and maps the response to a VendorTeamEntity.
 */
package net.wellavik.domain.homescreen.vendorteam.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.VendorService
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.domain.homescreen.vendorteam.toEntity

class VendorTeamUseCaseImpl(
    private val service: VendorService
) : VendorTeamUseCase {

    /**
     * subscribeOn(Schedulers.io()) moves subscription and the mapping onto the io scheduler, and
     * callers pick their own observeOn.
     */
    override fun fetch(): Single<VendorTeamEntity> =
        service.getVendors()
            .subscribeOn(Schedulers.io())
            .map { data -> data.toEntity() }
}
