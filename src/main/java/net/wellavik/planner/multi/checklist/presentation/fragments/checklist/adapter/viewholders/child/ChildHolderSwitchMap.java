package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child;

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter;

public final class ChildHolderSwitchMap {
    /**
     * Same layout as the adapter's table, but a separate copy: changing the numbers in one does
     * not change the other.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChecklistAdapter.ItemAction.values().length];

    static {
        // An ItemAction left out here keeps slot value 0 and falls to the switch's default branch.
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.CHECK_TAPPED.ordinal()] = 2;
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.SWIPE_RIGHT.ordinal()] = 3;
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.SWIPE_LEFT.ordinal()] = 4;
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.UNDO.ordinal()] = 5;
    }
}
