/*
 * Marks only LinkType.URL, as 1; every other link type's ordinal reads 0.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors;

public final class VendorTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[VendorsAdapter.LinkType.values().length];

    static {
        $EnumSwitchMapping$0[VendorsAdapter.LinkType.URL.ordinal()] = 1;
    }
}
