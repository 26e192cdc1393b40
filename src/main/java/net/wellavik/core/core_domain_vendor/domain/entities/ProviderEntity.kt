/*
 * Nested holder classes for vendor-related screen sections: favourites, messages, vendor
 * categories, filters, vendors, cities and suggestions. ProviderEntity keeps no state and only
 * groups them. Each group class pairs its items with a Gson JsonElement for tracking data. Most
 * fields are nullable, so readers must handle missing values. These are plain classes, not data
 * classes, so equality is by identity.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

import com.google.gson.JsonElement

class ProviderEntity {

    /**
     * items may be null here, unlike the non-null lists in the later groups; trackingInfo is a var
     * and can be replaced after construction.
     */
    class FavouriteGroup(
        val sectionTitle: String?,
        val totalItems: Int?,
        val button: LinkEntity?,
        val items : List<Favourite>?,
        var trackingInfo: JsonElement?
    )

    class Favourite (
        val title: String?,
        val description: String?,
        val url: String?,
        val image: String?,
        val icon: String?,
        val booked: Boolean?
    )

    /**
     * pendingMessages is held apart from items; trackingInfo is mutable, as in FavouriteGroup.
     */
    class MessageGroup(
        val sectionTitle: String?,
        val hasPendingMessages: Boolean?,
        val button: LinkEntity?,
        val pendingMessages: PendingMessages?,
        val items : List<Message>?,
        var trackingInfo: JsonElement?
        )

    class PendingMessages (
        val title: String?,
        val link: String?
    )

    class Message(
        val id: Int?,
        val status: String?,
        val url: String?,
        val image: String?,
        val vendor: String?,
        val timestamp: Long?,
        val subject: String?,
        val text: String?
    )

    class VendorCategoryGroup(val items : List<VendorCategory>, val trackingInfo: JsonElement?)

    /**
     * subCategories nests further VendorCategory values, forming a tree that ends where the list
     * is null or empty.
     */
    class VendorCategory(
        val id: String?,
        val groupId: String?,
        val sectorId: String?,
        val thumb: String?,
        val title: String?,
        val descSector: String?,
        val subCategories: List<VendorCategory>?,
        val highlighted: Boolean?
    )

    /**
     * The list field is named item, not items as in the other groups.
     */
    class Filters(val item : List<FilterGroupEntity>, val trackingInfo: JsonElement?)

    class VendorGroup(val items : List<Vendor>, val trackingInfo: JsonElement?)


    /**
     * disposition defaults to false only when a Kotlin caller omits it; price and priceText are
     * kept as strings.
     */
    class Vendor(
        val companyId: String?,
        val companyName: String?,
        val companySummary: String?,
        val mainPhoto: String?,
        val logo: String?,
        val outstanding: String?,
        val discount: Int?,
        val numPhotos: Int?,
        val categoryName: String?,
        val townName: String?,
        val provinceName: String?,
        val guests: String?,
        val price: String?,
        val priceText: String?,
        val disposition: Boolean? = false,
        val url: String?,
        val buttonUrl: String?,
        val numPromos: Int?,
        val numVideos: Int?,
        val num3DTours: Int?,
        val reviews: VendorMetadataEntity.Review?,
        val images: Images?,
        val trackingClicks: String?,
        val trackingParams: JsonElement?
    ) {
        // link is required while urlList may be null.
        class Images(val urlList: List<String>?, val link: Link) {
            class Link(
                val background: String?,
                val title: String?,
                val icon: String?
            )
        }
    }

    class CityGroup(val items : List<City>, val trackingInfo: JsonElement?)

    /**
     * clickable is the only non-null field and defaults to true.
     */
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

    class SuggestGroup(val items : List<Suggest>, val trackingInfo: JsonElement?)

    /**
     * counter is a String, not a number.
     */
    class Suggest(
        val id: String?,
        val display: String?,
        val url: String?,
        val groupId: String?,
        val sectorId: String?,
        val type: String?,
        val counter: String?
    )

}
