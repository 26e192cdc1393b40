package net.wellavik.planner.features.vendor_search;

/** Layout resource ids of the vendor search feature. */
public final class VendorSearchLayoutIds {
    public static final int layoutFooter;
    public static final int layoutFragment;
    public static final int layoutItem;

    static {
        layoutFragment = 2131558512;
        layoutItem = 2131558532;
        layoutFooter = 2131558850;
    }
}
