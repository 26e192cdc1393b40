package net.wellavik.planner.features.vendor_search;

/** Drawable resource ids of the vendor search feature. */
public final class VendorSearchDrawableIds {
    public static final int iconFirst;
    public static final int iconSecond;
    public static final int iconThird;

    static {
        iconFirst = 2131230978;
        iconSecond = 2131230985;
        iconThird = 2131231337;
    }
}
