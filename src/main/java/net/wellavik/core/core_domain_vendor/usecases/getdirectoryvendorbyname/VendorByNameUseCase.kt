/*
 * Contract for fetching a vendor group by optional name and city code, converted to the caller's
 * requested type.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface VendorByNameUseCase {
    fun <T: Any> fetchVendorGroup(vendorName: String?, cityCode: String?, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
