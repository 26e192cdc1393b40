/*
 * Holds two tables indexed by ordinal, one for FilterItem.ItemType and one for
 * FilterGroup.OptionType. Each numbers its listed constants from 1 in order and gives 0 to any
 * constant it leaves out.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.adapter;

import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterItem;

public final class FilterAdapterMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[FilterItem.ItemType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        // ItemType entries run from NONE 1 to BROWSER 7; for example, LOCATION reads 4.
        $EnumSwitchMapping$0[FilterItem.ItemType.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[FilterItem.ItemType.HEADER.ordinal()] = 2;
        $EnumSwitchMapping$0[FilterItem.ItemType.DEFAULT.ordinal()] = 3;
        $EnumSwitchMapping$0[FilterItem.ItemType.LOCATION.ordinal()] = 4;
        $EnumSwitchMapping$0[FilterItem.ItemType.CALENDAR.ordinal()] = 5;
        $EnumSwitchMapping$0[FilterItem.ItemType.CITIES.ordinal()] = 6;
        $EnumSwitchMapping$0[FilterItem.ItemType.BROWSER.ordinal()] = 7;
        // This table is sized by its own enum and numbered from 1 on its own, so
        // OptionType.CALENDAR reads 3 here while ItemType.CALENDAR reads 5 in the first table.
        $EnumSwitchMapping$1 = new int[FilterGroup.OptionType.values().length];
        $EnumSwitchMapping$1[FilterGroup.OptionType.NONE.ordinal()] = 1;
        $EnumSwitchMapping$1[FilterGroup.OptionType.CHECK_BOX.ordinal()] = 2;
        $EnumSwitchMapping$1[FilterGroup.OptionType.CALENDAR.ordinal()] = 3;
        $EnumSwitchMapping$1[FilterGroup.OptionType.LOCATION_SEARCH_BOX.ordinal()] = 4;
        $EnumSwitchMapping$1[FilterGroup.OptionType.URL.ordinal()] = 5;
        $EnumSwitchMapping$1[FilterGroup.OptionType.NO_RESULTS.ordinal()] = 6;
    }
}
