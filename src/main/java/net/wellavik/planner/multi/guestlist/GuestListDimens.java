package net.wellavik.planner.multi.guestlist;

/**
 * Spacing between the event cards of the home list.
 */
public final class GuestListDimens {
    /**
     * This is an R.dimen id, and the spacing value comes from resources.
     */
    public static final int itemSpacing = R.dimen.guest_list_item_spacing;
}
