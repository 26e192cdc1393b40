package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder;

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType;

public final class ToolsStatsViewHolderMapping {
    /**
     * Same enum as the card mapping, but the labels differ: here BUDGET is 1 and VENDOR is 4.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ToolsStatsType.values().length];

    static {
        $EnumSwitchMapping$0[ToolsStatsType.BUDGET.ordinal()] = 1;
        $EnumSwitchMapping$0[ToolsStatsType.CHECKLIST.ordinal()] = 2;
        $EnumSwitchMapping$0[ToolsStatsType.GUEST_LIST.ordinal()] = 3;
        $EnumSwitchMapping$0[ToolsStatsType.VENDOR.ordinal()] = 4;
    }
}
