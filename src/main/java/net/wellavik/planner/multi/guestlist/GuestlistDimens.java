package net.wellavik.planner.multi.guestlist;

/**
 * Padding of the guest note.
 */
public final class GuestlistDimens {
    /**
     * This is an R.dimen id, resolved through the resources at runtime.
     */
    public static final int paddingSmall = R.dimen.guest_list_padding_small;
}
