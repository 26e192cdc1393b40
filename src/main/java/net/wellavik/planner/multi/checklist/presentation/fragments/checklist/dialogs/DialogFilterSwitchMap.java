/*
 * Maps each ChecklistFilter constant, by its ordinal, to case numbers 1 to 3 so the dialogs
 * package can switch on the filter as an int.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.dialogs;

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter;

public final class DialogFilterSwitchMap {
    /**
     * Unset slots keep the array default of 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChecklistFilter.values().length];

    static {
        $EnumSwitchMapping$0[ChecklistFilter.TODO.ordinal()] = 1;
        $EnumSwitchMapping$0[ChecklistFilter.DONE.ordinal()] = 2;
        $EnumSwitchMapping$0[ChecklistFilter.ALL.ordinal()] = 3;
    }
}
