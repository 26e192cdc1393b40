package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter;

public final class SwipeActionSwitchMap {
    /**
     * One slot per ItemAction constant, indexed by ordinal(); reordering the enum moves constants
     * to new slots, but they are reassigned here at class init.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChecklistAdapter.ItemAction.values().length];

    static {
        // Case numbers 1 to 5 follow the order of the assignments here, not the enum's own order,
        // so a switch must use these numbers and not the ordinals.
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.CHECK_TAPPED.ordinal()] = 2;
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.SWIPE_RIGHT.ordinal()] = 3;
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.SWIPE_LEFT.ordinal()] = 4;
        $EnumSwitchMapping$0[ChecklistAdapter.ItemAction.UNDO.ordinal()] = 5;
    }
}
