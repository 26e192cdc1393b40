/*
 * Turns a vendor search response into a VendorSearchEntity, with one item per result row plus the
 * bottom link url.
 */
package net.wellavik.domain.homescreen.vendorsearch

import net.wellavik.data.network.models.homescreen.VendorSearchData
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchEntity
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.domain.utils.Mapper

class VendorSearchMapper : Mapper<VendorSearchData, VendorSearchEntity>() {

    override fun mapFrom(from: VendorSearchData): VendorSearchEntity {
        return VendorSearchEntity(
            items = from.results?.items?.map {
                VendorSearchItemEntity(
                    id = it.idEmpresa,
                    name = it.nombreEmpresa,
                    town = it.nombrePoblacion ?: ""
                )
            },
            addVendorLink = from.results?.bottomLink?.url
        )
    }
}
