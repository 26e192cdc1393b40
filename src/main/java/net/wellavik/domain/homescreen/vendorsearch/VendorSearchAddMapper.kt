/*
 * Converts a VendorSearchAddData response into a VendorSearchAddEntity by copying only its url,
 * keeping it null if absent.
 */
package net.wellavik.domain.homescreen.vendorsearch

import net.wellavik.data.network.models.homescreen.VendorSearchAddData
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchAddEntity
import net.wellavik.domain.utils.Mapper

class VendorSearchAddMapper: Mapper<VendorSearchAddData, VendorSearchAddEntity>() {

    override fun mapFrom(from: VendorSearchAddData): VendorSearchAddEntity {
        return VendorSearchAddEntity(
            from.url
        )
    }
}
