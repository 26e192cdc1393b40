/*
 * Holds one page of vendor search results: paging counts, the resolved location, the vendor items,
 * suggestions, a spotlight section, a banner and tracking data. The nested classes model these
 * sections. Almost every field is nullable, so readers must handle missing sections. trackingInfo
 * is the only var, so it can be replaced after the entity is built.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

import com.google.gson.JsonElement

class VendorMetadataEntity(
  val totalItems: Int?,
  val itemsPerPage: Int?,
  val numPage: Int?,
  val location: City?,
  val isBroadSearch: Int?,
  val items: List<ProviderEntity.Vendor>?,
  val suggest: SuggestVendorEntity?,
  val spotlight: Spotlight?,
  val trackImpressions: List<String>?,
  val sectorId: String?,
  val groupId: String?,
  val banner: Banner?,
  var trackingInfo: JsonElement?
) {
  /**
   * clickable defaults to true when it is omitted. No other field here has a default.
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

  class Spotlight(val items: List<SpotlightItem>?)

  class SpotlightItem(
    val companyId: String?,
    val companyName: String?,
    val mainPhoto: String?,
    val url: String?,
    val buttonUrl: String?,
    val reviews: Review?,
    val trackingParams: JsonElement?
  )

  class Availability(
    val icon: String?,
    val label: String?,
    val availableDates: List<Int?>?,
    val numAvailableDates: Int?
  )

  class Review(
    val showStarsInResultsList: Boolean?,
    val reviewsVisibleForVendor: Boolean?,
    val reviewsRatio: Int?,
    val numReviews: String?
  )

  /**
   * Banner and Link take only non-null values, unlike the other sections.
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
