package net.wellavik.planner.multi.guestlist;

public final class GuestlistSecondaryIds {
    /**
     * Also inlined at compile time; a changed value reaches only code compiled after the change.
     */
    public static final int firstId = 2131755008;
    public static final int secondId = 2131755009;

    // firstId counts guests; the selected contacts title (values/public_guestlist.xml).
    public static final int selectedContactsTitle = secondId;
}
