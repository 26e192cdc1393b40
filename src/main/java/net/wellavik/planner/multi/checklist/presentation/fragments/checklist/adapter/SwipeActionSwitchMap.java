/*
 * Maps each TaskAction constant, by its ordinal, to a case number from 1 to 5 so swipe and tap
 * actions can be switched on as an int.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter;

public final class SwipeActionSwitchMap {
    /**
     * Sized to the enum's constant count; a constant without an entry reads as 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[TaskActionListener.TaskAction.values().length];

    static {
        $EnumSwitchMapping$0[TaskActionListener.TaskAction.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[TaskActionListener.TaskAction.CHECK_TAPPED.ordinal()] = 2;
        $EnumSwitchMapping$0[TaskActionListener.TaskAction.SWIPE_RIGHT.ordinal()] = 3;
        $EnumSwitchMapping$0[TaskActionListener.TaskAction.SWIPE_LEFT.ordinal()] = 4;
        $EnumSwitchMapping$0[TaskActionListener.TaskAction.UNDO.ordinal()] = 5;
    }
}
