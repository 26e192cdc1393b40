/*
 * Models one expandable provider category, holding its subcategories as ExpandableGroup children
 * under categoryTitle. type tells whether an entry is a real category or a top or bottom
 * search-box slot in the list.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.model

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

import net.wellavik.data.base.TrackingInfo

data class ProvidersCategoryItem(val id: String?,
                                 val groupId: String?,
                                 val sectorId: String?,
                                 val thumb: String?,
                                 val categoryTitle: String? = null,
                                 val descSector: String?,
                                 val subCategories: List<ProvidersSubcategoryItem>?,
                                 val highlighted: Boolean? = false,
                                 val type: CategoryItemType = CategoryItemType.ITEM,
                                 var isExpanded: Boolean = false,
                                 var trackingInfo: TrackingInfo? = null) : ExpandableGroup<ProvidersSubcategoryItem>(categoryTitle, subCategories) {

    enum class CategoryItemType {
        TOP_SEARCH_BOX,
        ITEM,
        BOTTOM_SEARCH_BOX
    }

    companion object {
        /**
         * Search-box slots get empty strings and no subcategories, so ExpandableGroup receives a
         * null child list; highlighted and isExpanded stay false.
         */
        fun createEmpty(type: CategoryItemType) = ProvidersCategoryItem("", "", "", "", "", "", null, type = type)
    }
}
