/*
 * Maps the names the city search bindings use to view ids in the launcher's R class. Each name is
 * a static constant that points at one layout id, and there is no logic here.
 */
package net.wellavik.planner.features.city_search;

import uy.com.casamiento.launcher.R;

/**
 * View ids of the city search layouts, under the names the bindings look them up by.
 */
public final class CitySearchViewIds {
    public static final int cityList = R.id.city_search_list;
    /**
     * The names need not match the id names: clearButton is city_search_cancel and extraButton is
     * city_search_done. When renaming an id in a layout, change its entry here to match.
     */
    public static final int clearButton = R.id.city_search_cancel;
    public static final int dividerView = R.id.city_search_item_divider;
    public static final int extraButton = R.id.city_search_done;
    public static final int extraView = R.id.city_search_handle;
    public static final int progressBar = R.id.city_search_progress;
    public static final int searchInput = R.id.city_search_input;
    public static final int subtitleView = R.id.city_search_item_detail;
    public static final int titleView = R.id.city_search_item_name;
    public static final int topBar = R.id.city_search_top_bar;
    public static final int totalHeader = R.id.city_search_title;
}
