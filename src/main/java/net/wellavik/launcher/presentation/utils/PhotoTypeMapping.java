/*
 * Builds seven separate tables over PhotoType ordinals that all hold the same numbers: COVER 1,
 * USER_AVATAR 2, PARTNER_AVATAR 3, and 0 for any other constant. Each table is its own array, so
 * changing one leaves the others as they were.
 */
package net.wellavik.launcher.presentation.utils;

public final class PhotoTypeMapping {
    /**
     * Only this first table is created where it is declared; the other six are created in the
     * static block, each just before its entries are set.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PhotoType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;
    public static final int[] $EnumSwitchMapping$6;

    static {
        // The three constants are read once into locals and reused for every table, which keeps
        // the entries identical; for example, USER_AVATAR's slot holds 2 in all seven.
        PhotoType cover = PhotoType.COVER;
        $EnumSwitchMapping$0[cover.ordinal()] = 1;
        PhotoType userAvatar = PhotoType.USER_AVATAR;
        $EnumSwitchMapping$0[userAvatar.ordinal()] = 2;
        PhotoType partnerAvatar = PhotoType.PARTNER_AVATAR;
        $EnumSwitchMapping$0[partnerAvatar.ordinal()] = 3;
        // Each array is sized from values().length, so it has one slot per constant even if
        // PhotoType gains more.
        $EnumSwitchMapping$1 = new int[PhotoType.values().length];
        $EnumSwitchMapping$1[cover.ordinal()] = 1;
        $EnumSwitchMapping$1[userAvatar.ordinal()] = 2;
        $EnumSwitchMapping$1[partnerAvatar.ordinal()] = 3;
        $EnumSwitchMapping$2 = new int[PhotoType.values().length];
        $EnumSwitchMapping$2[cover.ordinal()] = 1;
        $EnumSwitchMapping$2[userAvatar.ordinal()] = 2;
        $EnumSwitchMapping$2[partnerAvatar.ordinal()] = 3;
        $EnumSwitchMapping$3 = new int[PhotoType.values().length];
        $EnumSwitchMapping$3[cover.ordinal()] = 1;
        $EnumSwitchMapping$3[userAvatar.ordinal()] = 2;
        $EnumSwitchMapping$3[partnerAvatar.ordinal()] = 3;
        $EnumSwitchMapping$4 = new int[PhotoType.values().length];
        $EnumSwitchMapping$4[cover.ordinal()] = 1;
        $EnumSwitchMapping$4[userAvatar.ordinal()] = 2;
        $EnumSwitchMapping$4[partnerAvatar.ordinal()] = 3;
        $EnumSwitchMapping$5 = new int[PhotoType.values().length];
        $EnumSwitchMapping$5[cover.ordinal()] = 1;
        $EnumSwitchMapping$5[userAvatar.ordinal()] = 2;
        $EnumSwitchMapping$5[partnerAvatar.ordinal()] = 3;
        $EnumSwitchMapping$6 = new int[PhotoType.values().length];
        $EnumSwitchMapping$6[cover.ordinal()] = 1;
        $EnumSwitchMapping$6[userAvatar.ordinal()] = 2;
        $EnumSwitchMapping$6[partnerAvatar.ordinal()] = 3;
    }
}
