package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent;

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter;

public final class ParentHolderSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[ChecklistFilter.values().length];

    static {
        // The numbering starts again at 1 in this table, so DONE is 1 here but 2 in the other
        // filter tables.
        $EnumSwitchMapping$0[ChecklistFilter.DONE.ordinal()] = 1;
        $EnumSwitchMapping$0[ChecklistFilter.ALL.ordinal()] = 2;
    }
}
