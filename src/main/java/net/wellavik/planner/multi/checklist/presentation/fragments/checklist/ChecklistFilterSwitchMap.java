/*
 * Maps each ChecklistFilter constant, by its ordinal, to a fixed case number from 1 to 3 so the
 * filter can be switched on as an int.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist;

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter;

public final class ChecklistFilterSwitchMap {
    /**
     * Sized to the enum's constant count, so any constant not set below reads as 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChecklistFilter.values().length];

    static {
        $EnumSwitchMapping$0[ChecklistFilter.TODO.ordinal()] = 1;
        $EnumSwitchMapping$0[ChecklistFilter.DONE.ordinal()] = 2;
        $EnumSwitchMapping$0[ChecklistFilter.ALL.ordinal()] = 3;
    }
}
