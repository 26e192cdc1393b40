/*
 * Groups the Gson-mapped models behind the providers screens: vendor, suggestion, filter, city and
 * category lists. Each list comes inside a group class that also carries an optional raw
 * trackingInfo JSON element. Vendor keeps its tracking data as an untyped JsonElement and converts
 * it on demand into TrackingParams, whose Click fields map hyphenated analytics keys onto readable
 * names. @Keep protects the annotated classes from shrinker renaming, so their field names keep
 * matching the JSON keys that Gson reads by reflection.
 */
package net.wellavik.launcher.presentation.screens.providers.commons.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.launcher.presentation.screens.providers.filters.model.FilterGroup
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata
import net.wellavik.libraries.base.interfaces.EntityConverter

@Keep
class Provider : EntityConverter {
    /**
     * Items has no default, so Gson allocates this class without running the constructor, and a
     * missing items key leaves the non-null-typed list null at runtime.
     */
    @Keep
    class VendorGroup(
        val items: List<Vendor>,
        val trackingInfo: JsonElement?
    )

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses. Absent
     * keys therefore keep their defaults: JSON without "clickable" yields clickable == true, and
     * without "disposition" yields false.
     */
    @Keep
    class Vendor(
        val companyId: String? = null,
        var companyName: String? = null,
        val companySummary: String? = null,
        val mainPhoto: String? = null,
        val logo: String? = null,
        val outstanding: String? = null,
        val discount: Int? = null,
        val numPhotos: Int? = null,
        val categoryName: String? = null,
        val townName: String? = null,
        val provinceName: String? = null,
        val guests: String? = null,
        val price: String? = null,
        val priceText: String? = null,
        val disposition: Boolean? = false,
        val url: String? = null,
        val buttonUrl: String? = null,
        val numPromos: Int? = null,
        val numVideos: Int? = null,
        val num3DTours: Int? = null,
        val reviews: DirectoryVendorMetadata.Review? = null,
        val images: Images? = null,
        val trackingClicks: String? = null,
        @SerializedName("trackingParams")
        private val trackingParameters: JsonElement? = null,
        var clickable: Boolean? = true,
        var pinLocationText: String? = null,
        var pinLocationIcon: String? = null,
        var suggestButton: DirectoryLink? = null,
        var suggestNearTitle: String? = null,
        var suggestNearItem: Item? = null,
        var availability: Availability? = null,
        var isVendorSnippetExpanded: Boolean = false
    ) : EntityConverter {
        @Keep
        class Images(
            val urlList: List<String>?,
            val link: ImageLink
        ) {
            class ImageLink {
                fun getPrimaryUrl(): String? {
                    TODO("not implemented")
                }

                fun getSecondaryUrl(): String? {
                    TODO("not implemented")
                }

                fun getTertiaryUrl(): String? {
                    TODO("not implemented")
                }
            }
        }

        // Vendor.reviews is typed with DirectoryVendorMetadata.Review, not with this class.
        @Keep
        class Review(
            val showStarsInResultsList: Boolean?,
            val reviewsVisibleForVendor: Boolean?,
            val reviewsRatio: Int?,
            val numReviews: String?
        )

        @Keep
        class Item(
            var title: String? = null,
            var counter: String? = null,
            var url: String? = null
        ) {
            /**
             * Counter is ignored. For example, title "Spa" with url "" gives false, because both
             * fields must be non-null and non-empty.
             */
            fun isValid() = !title.isNullOrEmpty() && !url.isNullOrEmpty()
        }

        // NumAvailableDates is parsed separately and is not derived from the size of
        // availableDates.
        @Keep
        class Availability(
            var icon: String?,
            var label: String?,
            var numAvailableDates: Int?,
            var availableDates: List<Int>?
        )

        // Converts again on every read with no caching, and yields null when the raw element is
        // null.
        val trackingParams: TrackingParams?
            get() = trackingParameters?.jsonTo(TrackingParams::class)
    }

    @Keep
    class SuggestGroup(
        val items: List<Suggest>,
        val trackingInfo: JsonElement?
    )

    @Keep
    class Suggest(
        val id: String?,
        val display: String?,
        val url: String?,
        val groupId: String?,
        val sectorId: String?,
        val type: String?,
        val counter: String?
    ) {
        /**
         * Suggest.type holds the raw string, so comparing it with an entry's getTypeValue(), such
         * as "vendor" for VENDOR, identifies the suggestion kind.
         */
        enum class SuggestType(private val value: String) {
            SECTOR("sector"), GROUP("group"), VENDOR("vendor");

            fun getTypeValue() = value
        }
    }

    /**
     * The list property is named item, so it binds to an "item" key, not "items".
     */
    @Keep
    class Filters(val item: List<FilterGroup>, val trackingInfo: JsonElement?)

    @Keep
    class CityGroup(val items: List<City>, val trackingInfo: JsonElement?)

    @Keep
    class VendorCategoryGroup(val items: List<VendorCategory>, val trackingInfo: JsonElement?)

    /**
     * SubCategories nests the same type, which lets a category carry a tree of subcategories of
     * any depth.
     */
    @Keep
    class VendorCategory(
        val id: String?, val groupId: String?, val sectorId: String?, val thumb: String?,
        val title: String?, val descSector: String?, val subCategories: List<VendorCategory>?,
        val highlighted: Boolean?
    )

    /**
     * All parameters have defaults, so clickable stays true when the key is absent.
     */
    @Keep
    class City(
        var home: Boolean? = null,
        val townId: String? = null,
        var townName: String? = null,
        val regionId: String? = null,
        val regionName: String? = null,
        val geozoneId: String? = null,
        val geozoneName: String? = null,
        val resultType: String? = null,
        var clickable: Boolean = true,
        val geoPreferencesId: String? = null,
        var nearToMe: Boolean? = null,
        var removeFilters: Boolean? = null
    )

    /**
     * Wraps the "click" object that Vendor.trackingParams parses out of trackingParameters.
     */
    @Keep
    class TrackingParams(val click: Click?)

    @Keep
    class Click(
        @SerializedName("data-id-empresa")
        val companyId: String? = null,
        @SerializedName("data-id-escaparate")
        val storeFrontId: String? = null,
        @SerializedName("data-origin-zone")
        var originId: String? = null,
        @SerializedName("data-track-c")
        val category: String? = null,
        @SerializedName("data-track-a")
        val action: String? = null,
        @SerializedName("data-track-l")
        val label: String? = null,
        @SerializedName("data-track-v")
        val value: Int? = null,
        @SerializedName("data-track-ni")
        val nonInteractor: Int? = null,
        @SerializedName("data-track-cds")
        val customDimensions: String? = null
    )
}
