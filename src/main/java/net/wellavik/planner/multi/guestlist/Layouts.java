package net.wellavik.planner.multi.guestlist;

/**
 * The two event card layouts, under the names their bindings use.
 */
public final class Layouts {
    /**
     * These equal LayoutRes.ADD_EVENT and GUEST_EVENT, not LayoutRes.guestCard or guestItem.
     */
    public static final int guestCard = R.layout.view_holder_guest_event_add;
    public static final int guestItem = R.layout.view_holder_guest_event;
}
