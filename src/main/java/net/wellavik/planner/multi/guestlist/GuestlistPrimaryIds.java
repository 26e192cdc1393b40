package net.wellavik.planner.multi.guestlist;

public final class GuestlistPrimaryIds {
    /**
     * Plain compile-time int constants: javac inlines them into callers, so a caller compiled
     * against another value keeps that value until recompiled.
     */
    public static final int firstId = 2131623939;
    public static final int secondId = 2131623940;
}
