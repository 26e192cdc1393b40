/*
 * Builds a table indexed by ToolType ordinal: VENDOR reads 1, BUDGET 2, CHECKLIST 3 and GUEST_LIST
 * 4. Any other constant reads 0, because a new int array starts zeroed.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory;

import net.wellavik.domain.homescreen.toolsstats.ToolType;

public final class ToolsStatsCardMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ToolType.values().length];

    static {
        $EnumSwitchMapping$0[ToolType.VENDOR.ordinal()] = 1;
        $EnumSwitchMapping$0[ToolType.BUDGET.ordinal()] = 2;
        $EnumSwitchMapping$0[ToolType.CHECKLIST.ordinal()] = 3;
        $EnumSwitchMapping$0[ToolType.GUEST_LIST.ordinal()] = 4;
    }
}
