/*
 * Maps FilterGroup.Category ordinals to FAQS 1, PRICE 2, CAPACITY 3 and DIVERSITY 4; a category
 * not listed reads 0, because the array starts zeroed.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded;

import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup;

public final class FilterOptionMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[FilterGroup.Category.values().length];

    static {
        $EnumSwitchMapping$0[FilterGroup.Category.FAQS.ordinal()] = 1;
        $EnumSwitchMapping$0[FilterGroup.Category.PRICE.ordinal()] = 2;
        $EnumSwitchMapping$0[FilterGroup.Category.CAPACITY.ordinal()] = 3;
        $EnumSwitchMapping$0[FilterGroup.Category.DIVERSITY.ordinal()] = 4;
    }
}
