/*
 * Builds two tables indexed by GalleryActivity.Mode ordinal; each maps ADVANCED to 1 and leaves
 * every other mode at 0.
 */
package net.wellavik.planner.features.gallery.activities;

public final class GalleryActivitySwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[GalleryActivity.Mode.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        GalleryActivity.Mode advanced = GalleryActivity.Mode.ADVANCED;
        $EnumSwitchMapping$0[advanced.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[GalleryActivity.Mode.values().length];
        $EnumSwitchMapping$1[advanced.ordinal()] = 1;
    }
}
