package net.wellavik.planner.features.vendor_search;

/** Style resource ids of the vendor search feature. */
public final class VendorSearchStyleIds {
    public static final int styleAccent;
    public static final int stylePrimary;
    public static final int styleSecondary;

    static {
        stylePrimary = 2131951940;
        styleSecondary = 2131951941;
        styleAccent = 2131951948;
    }
}
