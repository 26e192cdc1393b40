/*
 * Holds the mapped filter groups with their tracking info, plus the string keys that the mapper
 * matches against filter and item types.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import net.wellavik.data.base.TrackingInfo

data class FiltersExpanded(val filters: List<FilterGroup>?, val trackingInfo: TrackingInfo?) {

    companion object {
        val distanceKey = "distance"
        val availabilityKey = "availability"
        val faqKey = "faq"
        val cityKey = "city"
        val priceKey = "price"
        val capacityKey = "capacity"
        val venuesKey = "venues"
        /**
         * diversityKey and diversityFilterKey hold the same string, so a match on either name
         * catches the same input.
         */
        val diversityKey = "diversity"
        val faqsKey = "faqs"
        val popularPriceRangeKey = "popularPriceRange"
        val capacityRangeKey = "capacityRange"
        val diversityFilterKey = "diversity"
    }
}
