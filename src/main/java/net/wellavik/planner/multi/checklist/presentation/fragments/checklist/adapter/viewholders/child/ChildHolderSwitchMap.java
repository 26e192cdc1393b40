/*
 * Maps each TaskAction constant, by its ordinal, to case numbers 1 to 5, the same numbering as the
 * adapter package's SwipeActionSwitchMap.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child;

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskActionListener;

public final class ChildHolderSwitchMap {
    /**
     * Filled once in the static block below; a TaskAction constant that gets no entry there keeps
     * the array default of 0 and matches none of the numbered cases.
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
