/*
 * Holds three separate tables over the Origin constants. Each is indexed by ordinal, and any
 * constant a table leaves out reads 0.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch;

public final class VendorSearchEnumMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[VendorSearchDialog.Origin.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Locals let one constant serve several tables, and its number differs between them:
        // FROM_SUMMARY_PROFILE is 1 in the first table but 3 in the second.
        VendorSearchDialog.Origin fromSummaryProfile = VendorSearchDialog.Origin.FROM_SUMMARY_PROFILE;
        $EnumSwitchMapping$0[fromSummaryProfile.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[VendorSearchDialog.Origin.values().length];
        VendorSearchDialog.Origin fromHome = VendorSearchDialog.Origin.FROM_HOME;
        $EnumSwitchMapping$1[fromHome.ordinal()] = 1;
        $EnumSwitchMapping$1[VendorSearchDialog.Origin.FROM_EDIT_PROFILE.ordinal()] = 2;
        $EnumSwitchMapping$1[fromSummaryProfile.ordinal()] = 3;
        // The third table lists only FROM_HOME, so every other origin reads 0 here.
        $EnumSwitchMapping$2 = new int[VendorSearchDialog.Origin.values().length];
        $EnumSwitchMapping$2[fromHome.ordinal()] = 1;
    }
}
