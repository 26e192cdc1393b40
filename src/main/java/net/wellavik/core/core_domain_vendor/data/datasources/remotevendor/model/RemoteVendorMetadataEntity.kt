/*
 * Gson-mapped shape of a paged directory search result: item totals and page numbers, the resolved
 * location, the vendor items, suggestions, a spotlight block, impression tracking strings, sector
 * and group ids, and a banner. The nested classes model the sub-objects. Most fields are nullable,
 * so JSON keys that are absent leave nulls.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * DirectoryService.searchByUrl, searchWithParams and searchWithFilters decode into this type. Its
 * items reuse the vendor type that searchProviders returns as a bare list.
 */
class RemoteVendorMetadataEntity(
    val totalItems: Int?,
    val itemsPerPage: Int?,
    val numPage: Int?,
    val location: City?,
    val isBroadSearch: Int?,
    val items: List<RemoteProviderEntity.Vendor>?,
    val suggest: RemoteSuggestVendorEntity?,
    val spotlight: Spotlight?,
    val trackImpressions: List<String?>?,
    val sectorId: String?,
    val groupId: String?,
    val banner: Banner?
) {

    class City(
        val home: Boolean?,
        val townId: String?,
        val townName: String?,
        val regionId: String?,
        val regionName: String?,
        val geozoneId: String?,
        val geozoneName: String?,
        val geoPreferencesId: String?,
        val resultType: String?,
        val nearToMe: Boolean?,
        val removeFilters: Boolean?,
        val clickable: Boolean = true
    )

    class Spotlight(
        val items: List<SpotlightItem>?
    )

    /**
     * With alternate, Gson can read either key into the same field, so companyId, companyName and
     * mainPhoto fill under both namings. If both keys appear, the value read last wins.
     * trackingParams stays a raw JsonElement, so its structure is not fixed here.
     */
    class SpotlightItem(
        @SerializedName("companyId", alternate = ["idEmpresa"])
        val companyId: String?,
        @SerializedName("companyName", alternate = ["nombreEmpresa"])
        val companyName: String?,
        @SerializedName("mainPhoto", alternate = ["fotoPrincipal"])
        val mainPhoto: String?,
        val url: String?,
        val buttonUrl: String?,
        val reviews: Review?,
        val trackingParams: JsonElement?
    )

    /**
     * numAvailableDates also accepts the numDatesAvailables key through alternate.
     */
    class Availability(
        val icon: String?,
        val label: String?,
        val availableDates: List<Int?>?,
        @SerializedName("numAvailableDates", alternate = ["numDatesAvailables"])
        val numAvailableDates: Int?
    )

    /**
     * numReviews is typed as a string, while reviewsRatio is an integer.
     */
    class Review(
        val showStarsInResultsList: Boolean?,
        val reviewsVisibleForVendor: Boolean?,
        val reviewsRatio: Int?,
        val numReviews: String?
    )

    /**
     * Banner and Link declare non-nullable fields, unlike the other nested classes.
     */
    class Banner(
        val icon: String,
        val link: Link,
        val title: String
    )

    class Link(
        val title: String,
        val url: String
    )
}
