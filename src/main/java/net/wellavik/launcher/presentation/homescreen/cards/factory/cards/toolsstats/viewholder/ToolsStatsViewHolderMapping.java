/*
 * Maps ToolType ordinals to numbers in a different order from the card factory's table: BUDGET 1,
 * CHECKLIST 2, GUEST_LIST 3, VENDOR 4.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder;

import net.wellavik.domain.homescreen.toolsstats.ToolType;

public final class ToolsStatsViewHolderMapping {
    /**
     * The array is sized from values().length, so a constant added later still has a slot and
     * reads 0 until it is listed.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ToolType.values().length];

    static {
        $EnumSwitchMapping$0[ToolType.BUDGET.ordinal()] = 1;
        $EnumSwitchMapping$0[ToolType.CHECKLIST.ordinal()] = 2;
        $EnumSwitchMapping$0[ToolType.GUEST_LIST.ordinal()] = 3;
        $EnumSwitchMapping$0[ToolType.VENDOR.ordinal()] = 4;
    }
}
