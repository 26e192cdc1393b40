/*
 * Builds request-parameter maps for vendor searches. Each build method starts from a new HashMap
 * and adds only inputs that are non-null and non-empty, so absent values are left out instead of
 * being sent blank. Implementations supply buildExtraParams, which buildVendorQuery merges last.
 * The Map extension properties read values back by key with safe casts, giving null for a missing
 * key or a value of another type. withPage and toNewQuery return new maps and leave their source
 * unchanged.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors

import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

interface VendorQuery {
    companion object

    // Extra parameters supplied by the implementation
    fun buildExtraParams(
        departmentId: String?,
        cityId: String?,
        districtId: String?
    ): Map<String, Any?>

    // Typed readers for query parameters
    val Map<String, Any?>.url: String?
        get() = this["url"] as? String

    /**
     * Reads NumPage, the key that withPage and the build methods write. A value stored as anything
     * but an Int, such as the string "2", reads as null.
     */
    val Map<String, Any?>.page: Int?
        get() = this["NumPage"] as? Int

    /**
     * Reads sectorId and groupId, the keys buildCityQuery writes. buildVendorQuery writes
     * id_sector and id_grupo, which these readers do not see.
     */
    val Map<String, Any?>.filterSectorId: String?
        get() = this["sectorId"] as? String

    val Map<String, Any?>.filterGroupId: String?
        get() = this["groupId"] as? String

    val Map<String, Any?>.geoPreferencesId: String?
        get() = this["prefGeoIpId"] as? String

    val Map<String, Any?>.provinceId: String?
        get() = this["id_provincia"] as? String

    val Map<String, Any?>.regionId: String?
        get() = this["id_region"] as? String

    val Map<String, Any?>.townId: String?
        get() = this["id_poblacion"] as? String

    /**
     * Reads geoZoneId, the key buildCityQuery writes. buildLocationQuery uses id_geozona instead.
     */
    val Map<String, Any?>.filterGeoZoneId: String?
        get() = this["geoZoneId"] as? String

    val Map<String, Any?>.isBroadSearch: Boolean?
        get() = this["isBroadSearch"] as? Boolean

    // Copies the given parameters and sets the page when given
    fun withPage(params: Map<String, Any?>?, page: Int?): MutableMap<String, Any?> {
        // A null params gives a map holding only NumPage. A null page keeps any NumPage that was
        // copied over.
        val newParams = HashMap<String, Any?>()
        params?.let { newParams.putAll(it) }
        page?.let { newParams["NumPage"] = it }
        return newParams
    }

    /**
     * Unlike buildVendorQuery, this method adds the GeoIP id only when
     * FeatureFlags.isGeoIpPreferenceEnabled() returns true.
     */
    fun buildUrlQuery(
        url: String?, page: Int?, prefGeoIpId: String?
    ): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()

        // Add URL if available
        if (!url.isNullOrEmpty()) {
            params["url"] = url
        }

        // Add page if available
        page?.let { params["NumPage"] = it }

        // Add GeoIP preference
        if (FeatureFlags.isGeoIpPreferenceEnabled() && !prefGeoIpId.isNullOrEmpty()) {
            params["prefGeoIpId"] = prefGeoIpId
        }

        return params
    }

    fun buildLocationQuery(
        refProvinceId: String?,
        refTownId: String?,
        refGeozoneId: String?
    ): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()

        // Handle province/region ID
        if (!refProvinceId.isNullOrEmpty()) {
            // An id starting with r_, such as "r_12", is stored whole under id_region. Any other
            // id, such as "12", goes under id_provincia. Only one of the two keys is ever set.
            if (refProvinceId.startsWith("r_")) {
                params["id_region"] = refProvinceId
            } else {
                params["id_provincia"] = refProvinceId
            }
        }

        // Add town ID
        if (!refTownId.isNullOrEmpty()) {
            params["id_poblacion"] = refTownId
        }

        // Add geozone ID
        if (!refGeozoneId.isNullOrEmpty()) {
            params["id_geozona"] = refGeozoneId
        }

        return params
    }

    /**
     * departmentId, cityId and districtId are not written directly. They only feed isValidSearch
     * and buildExtraParams. The extra params are merged last, so on a shared key they replace the
     * value set here.
     */
    fun buildVendorQuery(
        sectorId: String?,
        groupId: String?,
        departmentId: String?,
        cityId: String?,
        districtId: String?,
        distance: String?,
        lat: String?,
        lng: String?,
        page: Int?,
        byMode: Int?,
        prefGeoIpId: String?
    ): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()

        // Add sector and group
        if (!sectorId.isNullOrEmpty()) {
            params["id_sector"] = sectorId
        }

        if (!groupId.isNullOrEmpty()) {
            params["id_grupo"] = groupId
        }

        // Add location params
        if (!distance.isNullOrEmpty()) {
            params["distance"] = distance
        }

        if (!lat.isNullOrEmpty()) {
            params["lat"] = lat
        }

        if (!lng.isNullOrEmpty()) {
            params["long"] = lng
        }

        // Add page
        page?.let { params["NumPage"] = it }

        // Add GeoIP if available
        if (!prefGeoIpId.isNullOrEmpty()) {
            params["prefGeoIpId"] = prefGeoIpId
        }

        // Add mode
        if (isValidSearch(departmentId, cityId, districtId, distance, lat, lng, byMode)) {
            params["mode"] = byMode
        }

        // Add any extra params from the implementation
        params.putAll(buildExtraParams(departmentId, cityId, districtId))

        return params
    }
    /**
     * isBroadSearch is always present, as false when null. Every other key appears only when its
     * value is non-empty.
     */
    fun buildCityQuery(
        sectorId: String?,
        groupId: String?,
        currentCity: Provider.City?,
        isBroadSearch: Boolean?
    ): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()

        // Add sector and group
        if (!sectorId.isNullOrEmpty()) {
            params["sectorId"] = sectorId
        }

        if (!groupId.isNullOrEmpty()) {
            params["groupId"] = groupId
        }

        // Add city info
        currentCity?.let { city ->
            if (!city.townId.isNullOrEmpty()) {
                params["id_poblacion"] = city.townId
            }

            if (!city.regionId.isNullOrEmpty()) {
                // Uses the same r_ prefix rule as buildLocationQuery. The !! is reached only after
                // the emptiness check above.
                if (city.regionId!!.startsWith("r_")) {
                    params["id_region"] = city.regionId
                } else {
                    params["id_provincia"] = city.regionId
                }
            }

            if (!city.geozoneId.isNullOrEmpty()) {
                params["geoZoneId"] = city.geozoneId
            }
        }

        // Add broad search flag
        params["isBroadSearch"] = isBroadSearch ?: false

        return params
    }

    fun getFilterKeys(): List<String> {
        return listOf(
            "faqs",
            "availability",
            "popularPriceRange",
            "capacityRange",
            "diversity"
        )
    }
    // Copy of the query without the filter keys, when any of them is present
    fun Map<String, Any?>.toNewQuery(): Map<String, Any?> {
        val newQuery = toMutableMap()

        // When any filter key is present, all five are removed from the copy. When none is
        // present, the copy matches the original.
        if(getFilterKeys().any { containsKey(it) }) {
            getFilterKeys().forEach {
                newQuery.remove(it)
            }
        }
        return newQuery
    }
    // Whether the search mode should be sent with the query
    fun isValidSearch(
        departmentId: String?,
        cityId: String?,
        districtId: String?,
        distance: String?,
        lat: String?,
        lng: String?,
        byMode: Int?
    ): Boolean {
        // Returns true only when byMode is non-null and either a location value is non-empty or
        // byMode is 4. With all six empty and byMode 4 it gives true. With all six empty and
        // byMode 2 it gives false. With lat "40" and byMode null it gives false.
        val paramsEmpty = listOf(departmentId, cityId, districtId, distance, lat, lng)
            .all { it.isNullOrEmpty() }
        val modeValid = byMode != null

        return (!paramsEmpty || (modeValid && byMode == 4)) && modeValid
    }
}
