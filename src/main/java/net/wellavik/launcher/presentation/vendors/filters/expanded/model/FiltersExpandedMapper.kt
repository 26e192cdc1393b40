/*
 * Turns a filters entity into FiltersExpanded. Each filter becomes a FilterGroup whose children
 * are built according to its type key; then a header group is put first and a browser group last.
 * Types are matched against the FiltersExpanded keys, and unknown or null types give NONE types
 * and a group with no children. The browser group's title comes from a field that
 * mapWithBrowserTitle sets, so the mapper keeps that title between calls.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import net.wellavik.domain.utils.Mapper
import net.wellavik.domain.vendors.filters.FilterExtendedEntity
import net.wellavik.domain.vendors.filters.FilterExtendedItemEntity
import net.wellavik.domain.vendors.filters.FiltersExtendedEntity
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.availabilityKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.capacityKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.capacityRangeKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.cityKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.distanceKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.diversityFilterKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.diversityKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.faqKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.faqsKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.popularPriceRangeKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.priceKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Companion.venuesKey
import java.text.DateFormat
import java.util.Date

class FiltersExpandedMapper : Mapper<FiltersExtendedEntity, FiltersExpanded>() {

    /**
     * Read only by addBrowserItem. It stays empty until mapWithBrowserTitle sets it, and a later
     * plain mapFrom reuses the last value set.
     */
    var browserTitle = ""

    /**
     * Distance, availability and city get their own layouts, and the other known keys share
     * DEFAULT. Null or any other string gives NONE.
     */
    fun toGroupVisualType(type: String?): FilterGroup.GroupVisualType {
        return if (type == null) FilterGroup.GroupVisualType.NONE
        else when(type) {
            distanceKey -> FilterGroup.GroupVisualType.LOCATION
            availabilityKey -> FilterGroup.GroupVisualType.CALENDAR
            faqKey -> FilterGroup.GroupVisualType.DEFAULT
            cityKey -> FilterGroup.GroupVisualType.CITIES
            priceKey -> FilterGroup.GroupVisualType.DEFAULT
            capacityKey -> FilterGroup.GroupVisualType.DEFAULT
            venuesKey -> FilterGroup.GroupVisualType.DEFAULT
            diversityFilterKey -> FilterGroup.GroupVisualType.DEFAULT
            else -> FilterGroup.GroupVisualType.NONE
        }
    }

    /**
     * diversityFilterKey equals diversityKey, so diversity items become DIVERSITY. Null or unknown
     * types become NONE.
     */
    fun toChildType(type: String?): FilterExpandedChild.ChildType {
        return if (type == null) FilterExpandedChild.ChildType.NONE
        else when(type) {
            faqsKey -> FilterExpandedChild.ChildType.FAQS
            popularPriceRangeKey -> FilterExpandedChild.ChildType.PRICE
            capacityRangeKey -> FilterExpandedChild.ChildType.CAPACITY
            diversityFilterKey -> FilterExpandedChild.ChildType.DIVERSITY
            else -> FilterExpandedChild.ChildType.NONE
        }
    }

    /**
     * Called only after all filter groups have been added, so inserting at index 0 puts the header
     * first whatever the input order.
     */
    fun addHeaderItem(items: MutableList<FilterGroup>) {
        items.add(0,
            FilterGroup("", FilterGroup.GroupVisualType.HEADER)
        )
    }

    fun addBrowserItem(items: MutableList<FilterGroup>) {
        items.add(FilterGroup(browserTitle, FilterGroup.GroupVisualType.BROWSER))
    }

    /**
     * Each child keeps a reference to parent, but the caller adds the returned list to parent's
     * items afterwards. Unknown or null keys return an empty list.
     */
    fun buildChildItems(parent: FilterGroup, key: String?, items: List<FilterExtendedItemEntity>?): List<FilterExpandedChild> {
        val entities = mutableListOf<FilterExpandedChild>()
        when (key) {
            // Distance gets one search box child, and the incoming items are not read.
            distanceKey -> {
                entities.add(
                    FilterExpandedChild(
                        parent,
                        null,
                        null,
                        FilterExpandedChild.ChildType.NONE,
                        FilterExpandedChild.VisualType.LOCATION_SEARCH_BOX,
                        null,
                        false
                    )
                )
            }
            availabilityKey -> {
                entities.add(
                    FilterExpandedChild(
                        parent,
                        null,
                        null,
                        FilterExpandedChild.ChildType.NONE,
                        FilterExpandedChild.VisualType.CALENDAR,
                        null,
                        false
                    )
                )

                // Each numeric value becomes a DATE child: its title is the date formatted in the
                // default locale, its value is the item's title, and extraValue keeps the Date.
                // Non-numeric or null values are dropped. For example, "86400" gives 86400 * 1000
                // ms, one day after the epoch.
                items?.forEach { item ->
                    // The value holds seconds since the epoch
                    item.value?.toLongOrNull()?.let {
                        val date = Date(it * 1000)
                        entities.add(
                            FilterExpandedChild(
                                parent,
                                DateFormat.getDateInstance().format(date),
                                item.title,
                                FilterExpandedChild.ChildType.DATE,
                                FilterExpandedChild.VisualType.NONE,
                                date,
                                item.selected
                            )
                        )
                    }
                }
            }
            // The NO_RESULTS placeholder shows only while no sibling is VISIBLE, and the first
            // city's ALWAYS_VISIBLE does not count as VISIBLE. So with a single city the
            // placeholder shows beside it. With cities A and B, B stays VISIBLE and the
            // placeholder is hidden.
            cityKey -> {
                entities.add(
                    FilterExpandedChild(
                        parent,
                        null,
                        null,
                        FilterExpandedChild.ChildType.NONE,
                        FilterExpandedChild.VisualType.NO_RESULTS,
                        null,
                        null,
                        FilterExpandedChild.Visibility.VISIBLE_WHEN_EMPTY
                    )
                )

                if (!items.isNullOrEmpty()) {
                    val topCity = items[0]
                    entities.add(
                        FilterExpandedChild(
                            parent,
                            topCity.title,
                            topCity.value,
                            toChildType(topCity.type),
                            FilterExpandedChild.VisualType.URL,
                            null,
                            topCity.selected,
                            FilterExpandedChild.Visibility.ALWAYS_VISIBLE
                        )
                    )

                    for (i in 1 until items.size) {
                        val item = items[i]
                        entities.add(
                            FilterExpandedChild(
                                parent,
                                item.title,
                                item.value,
                                toChildType(item.type),
                                FilterExpandedChild.VisualType.URL,
                                null,
                                item.selected
                            )
                        )
                    }
                }
            }
            // One URL child per venue item, in input order.
            venuesKey -> {
                items?.forEach { item ->
                    entities.add(
                        FilterExpandedChild(
                            parent,
                            item.title,
                            item.value,
                            toChildType(item.type),
                            FilterExpandedChild.VisualType.URL,
                            null,
                            item.selected
                        )
                    )
                }
            }
            // These four keys share one shape: one CHECK_BOX child per item, carrying the item's
            // selected flag.
            faqKey,
            priceKey,
            capacityKey,
            diversityKey -> {
                items?.forEach { item ->
                    entities.add(
                        FilterExpandedChild(
                            parent,
                            item.title,
                            item.value,
                            toChildType(item.type),
                            FilterExpandedChild.VisualType.CHECK_BOX,
                            null,
                            item.selected
                        )
                    )
                }
            }
            else -> return mutableListOf()
        }
        return entities
    }

    /**
     * The group is created before its children so that they can point at it. It starts expanded
     * when isNew is true, and a null isNew counts as false. Header and browser are added after the
     * loop, so a null or empty filter list still yields those two groups.
     */
    fun buildGroups(filters: List<FilterExtendedEntity>?): List<FilterGroup> {
        return mutableListOf<FilterGroup>().apply {
            filters?.forEach { filter ->
                val visualType = toGroupVisualType(filter.type)
                val group = FilterGroup(filter.title, visualType, expanded = filter.isNew ?: false)
                group.items.addAll(buildChildItems(group, filter.type, filter.items))
                // CITIES groups skip this label refresh. Passing selected through the constructor
                // does not go through the child's selected setter, which is its other path to
                // refreshLabel.
                if (visualType != FilterGroup.GroupVisualType.CITIES) {
                    group.refreshLabel()
                }
                add(group)
            }

            addHeaderItem(this)
            addBrowserItem(this)
        }
    }

    /**
     * Uses whatever browserTitle is currently set. Tracking info is passed through as is.
     */
    override fun mapFrom(from: FiltersExtendedEntity): FiltersExpanded {
        return with(from) {
            FiltersExpanded(
                buildGroups(filters),
                trackingInfo
            )
        }
    }

    /**
     * Stores the title on the mapper before mapping, so the browser group of this call and of any
     * later mapFrom call uses it.
     */
    fun mapWithBrowserTitle(from: FiltersExtendedEntity, vendorsFiltersBrowserTitle: String): FiltersExpanded {
        this.browserTitle = vendorsFiltersBrowserTitle

        return mapFrom(from)
    }
}
