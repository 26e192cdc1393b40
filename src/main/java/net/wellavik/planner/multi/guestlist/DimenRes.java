package net.wellavik.planner.multi.guestlist;

/**
 * Header margins of the add-guests list.
 */
public final class DimenRes {
    public static final int headerMarginEnd = R.dimen.guest_list_header_margin_end;
    /**
     * This resource name has no guest_list_ prefix, unlike headerMarginEnd.
     */
    public static final int header_horizontal_margin = R.dimen.header_horizontal_margin;
}
