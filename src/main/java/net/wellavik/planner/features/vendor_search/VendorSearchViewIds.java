/*
 * Maps the names that vendor search bindings use for their views onto the layout ids in R.id, one
 * static constant per view, so a binding reads VendorSearchViewIds.searchInput instead of the raw
 * R.id field. Each value is only an alias and nothing is computed here.
 */
package net.wellavik.planner.features.vendor_search;

/**
 * View ids of the vendor search layouts, under the names the bindings look them up by.
 */
public final class VendorSearchViewIds {
    public static final int clearButton = R.id.vendor_search_clear;
    public static final int closeButton = R.id.vendor_search_close;
    public static final int contentLayout = R.id.vendor_search_content;
    public static final int countLabel = R.id.vendor_search_count_label;
    /**
     * Go by the initializers, not the names: emptyMessage, emptySearchButton, emptyState and
     * emptyTitle resolve to the hint message, add button, add layout and hired label ids, so
     * renaming those layout ids changes what all four point at.
     */
    public static final int emptyMessage = R.id.vendor_search_hint_message;
    public static final int emptySearchButton = R.id.vendor_search_add;
    public static final int emptyState = R.id.vendor_search_add_layout;
    public static final int emptyTitle = R.id.vendor_search_hired_label;
    public static final int filterButton = R.id.vendor_search_filter;
    public static final int footerSubtitle = R.id.vendor_search_footer_button;
    public static final int footerTitle = R.id.vendor_search_footer_text;
    public static final int headerLayout = R.id.vendor_search_selected;
    public static final int icon = R.id.vendor_search_lens;
    public static final int image = R.id.vendor_search_hired;
    public static final int itemSubtitle = R.id.vendor_search_item_town;
    public static final int itemTitle = R.id.vendor_search_item_name;
    public static final int loading = R.id.vendor_search_loading;
    public static final int progressBar = R.id.vendor_search_progress;
    public static final int resultsList = R.id.vendor_search_results;
    public static final int searchInput = R.id.vendor_search_input;
    public static final int statusLabel = R.id.vendor_search_hint_title;
    public static final int subtitle = R.id.vendor_search_subtitle;
    public static final int title = R.id.vendor_search_title;
}
