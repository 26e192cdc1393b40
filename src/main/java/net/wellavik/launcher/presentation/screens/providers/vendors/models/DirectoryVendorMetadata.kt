/*
 * Models one vendor directory response: paging counts, location, vendor items, suggestions,
 * spotlight cards, a banner and raw tracking JSON. The location getters delegate to location and
 * return null when it is absent. pageTitle parses trackingInfo each time it is read.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import net.wellavik.data.base.TrackingInfo
import net.wellavik.launcher.presentation.screens.providers.commons.model.DirectoryLink
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.libraries.base.interfaces.EntityConverter

@Keep
class DirectoryVendorMetadata(
    val totalItems: Int?,
    val itemsPerPage: Int?,
    val numPage: Int?,
    val location: Provider.City?,
    val isBroadSearch: Int?,
    val items: List<Provider.Vendor>?,
    val suggest: SuggestVendor?,

    val spotlight: Spotlight?,
    val trackImpressions: List<String>?,
    val sectorId: String?,
    val groupId: String?,
    val banner: Banner?,

    var trackingInfo: JsonElement?
) : EntityConverter {
    val geozoneName: String?
        get() = location?.geozoneName

    val townName: String?
        get() = location?.townName

    val geoPreferencesId: String?
        get() = location?.geoPreferencesId

    val regionName: String?
        get() = location?.regionName

    /**
     * Null when trackingInfo is null or the parsed title is null.
     */
    val pageTitle: String?
        get() = trackingInfo?.jsonTo(TrackingInfo::class)?.title

    @Keep
    class SuggestVendor(
        val title: String?,
        val icon: String?,
        val button: DirectoryLink?,
        val items: List<Provider.Vendor>?,
        val near: Near?
    )

    @Keep
    class Near(
        val title: String?,
        val items: List<NearItem>?
    )

    @Keep
    class NearItem(
        val title: String?,
        val counter: String?,
        val url: String?
    )

    @Keep
    class Spotlight(
        val items: List<SpotlightItem>?
    )

    /**
     * Read by the spotlight adapter: url serves the card tap, buttonUrl the pricing button, and
     * trackingParams is converted only when tracked. reviews uses Provider.Vendor.Review rather
     * than the Review class declared below.
     */
    @Keep
    class SpotlightItem(
        val companyId: String?,
        val companyName: String?,
        val mainPhoto: String?,
        val url: String?,
        val buttonUrl: String?,
        val reviews: Provider.Vendor.Review?,
        val trackingParams: JsonElement?
    )

    /**
     * Banner and Link are the only types in this file whose fields are declared non-null.
     */
    @Keep
    class Banner(
        val icon: String,

        val link: Link,
        val title: String
    )

    @Keep
    class Link(
        val title: String,
        val url: String
    )


    /**
     * Holds a ratio as an Int percentage and the review count as a String.
     */
    @Keep
    class Review(
        val showStarsInResultsList: Boolean?,
        val reviewsVisibleForVendor: Boolean?,

        val reviewsRatio: Int?,
        val numReviews: String?
    )

}
