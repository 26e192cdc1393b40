/*
 * Builds two identical tables indexed by BannerView.BannerType ordinal, mapping DEFAULT to 1,
 * NO_INTERNET to 2 and SUCCESSFUL to 3, while any other type reads 0.
 */
package net.wellavik.notifications;

public final class NotificationSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[BannerView.BannerType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        BannerView.BannerType defaultType = BannerView.BannerType.DEFAULT;
        $EnumSwitchMapping$0[defaultType.ordinal()] = 1;
        BannerView.BannerType noInternet = BannerView.BannerType.NO_INTERNET;
        $EnumSwitchMapping$0[noInternet.ordinal()] = 2;
        BannerView.BannerType successful = BannerView.BannerType.SUCCESSFUL;
        $EnumSwitchMapping$0[successful.ordinal()] = 3;
        // The second table gets its own array instead of sharing the first, so a write to one
        // leaves the other intact.
        $EnumSwitchMapping$1 = new int[BannerView.BannerType.values().length];
        $EnumSwitchMapping$1[defaultType.ordinal()] = 1;
        $EnumSwitchMapping$1[noInternet.ordinal()] = 2;
        $EnumSwitchMapping$1[successful.ordinal()] = 3;
    }
}
