package net.wellavik.planner.features.vendor_search;

/** String resource ids of the vendor search feature. */
public final class VendorSearchStringIds {
    public static final int stringOne;
    public static final int stringThree;
    public static final int stringTwo;

    static {
        stringOne = 2131886723;
        stringTwo = 2131886797;
        stringThree = 2131886798;
    }
}
