/*
 * Describes one city or location entry with mutable, nullable fields, and implements
 * java.io.Serializable so it can pass through Java serialization.
 */
package net.wellavik.data.network.models.vendors

import java.io.Serializable

/**
 * Every field defaults to null except three flags: nearToMe and removeFilters default to false,
 * and clickable defaults to true.
 */
data class ProvidersCity(
    var home: Boolean? = null,
    var townId: String? = null,
    var townName: String? = null,
    var regionId: String? = null,
    var regionName: String? = null,
    var geozoneId: String? = null,
    var geozoneName: String? = null,
    var geoPreferencesId: String? = null,
    var resultType: String? = null,
    var nearToMe: Boolean? = false,
    var removeFilters: Boolean? = false,
    var clickable: Boolean? = true
) : Serializable
