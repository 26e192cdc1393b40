package net.wellavik.planner.multi.guestlist;

public final class GuestlistPrimaryIds {
    /**
     * Plain compile-time int constants: javac inlines them into callers, so a caller compiled
     * against another value keeps that value until recompiled.
     */
    public static final int firstId = 2131623939;
    public static final int secondId = 2131623940;

    // The request RSVP and alternate message toolbar menus (values/public_guestlist.xml).
    public static final int requestRsvpMenu = firstId;
    public static final int alternateMessageMenu = secondId;
}
