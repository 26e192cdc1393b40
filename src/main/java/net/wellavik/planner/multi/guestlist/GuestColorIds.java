package net.wellavik.planner.multi.guestlist;

/**
 * Tints of the pending guests' confirm and reject icons.
 */
public final class GuestColorIds {
    /**
     * These are R.color ids, resolved at runtime before the tint is applied.
     */
    public static final int iconDefault = R.color.guest_list_icon_default;
    public static final int iconConfirm = R.color.guest_list_icon_confirm;
    public static final int iconReject = R.color.guest_list_icon_reject;
}
