package net.wellavik.domain.homescreen.vendorsearch.usecases

import io.reactivex.schedulers.a
import io.reactivex.t
import net.wellavik.data.network.service.homescreen.VendorService
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchAddMapper
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchAddEntity

class AddVendorUseCase(
    private val service: VendorService,
    private val mapper: VendorSearchAddMapper
) {

    /**
     * All three arguments go to the service unchanged; the result is mapped on the scheduler from
     * a.b().
     */
    fun addVendor(vendorId: String, idCateg: String, reserved: String): t<VendorSearchAddEntity> {
        return service.addVendor(vendorId, idCateg, reserved)
            .t(a.b())
            .l { mapper.mapFrom(it) }
    }

}
