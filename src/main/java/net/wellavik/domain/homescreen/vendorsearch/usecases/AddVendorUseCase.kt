package net.wellavik.domain.homescreen.vendorsearch.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.VendorService
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchAddMapper
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchAddEntity

class AddVendorUseCase(
    private val service: VendorService,
    private val mapper: VendorSearchAddMapper
) {

    /**
     * All three arguments go to the service unchanged; the result is mapped on the scheduler from
     * Schedulers.io().
     */
    fun addVendor(vendorId: String, idCateg: String, reserved: String): Single<VendorSearchAddEntity> {
        return service.addVendor(vendorId, idCateg, reserved)
            .subscribeOn(Schedulers.io())
            .map { mapper.mapFrom(it) }
    }

}
