/*
 * Extracts the vendor list from a vendors-by-name response, giving an empty mutable list when the
 * response or its vendors are null.
 */
package net.wellavik.domain.vendors.filters

import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.data.network.response.vendors.VendorsByNameResponse
import net.wellavik.domain.utils.Mapper

class VendorsByNameMapper: Mapper<VendorsByNameResponse?, List<ProvidersVendor>>() {
    override fun mapFrom(from: VendorsByNameResponse?): List<ProvidersVendor> {
        return from?.vendors ?: mutableListOf()
    }
}
