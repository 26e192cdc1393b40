package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel;

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter;

public final class ViewModelFilterSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[ChecklistFilter.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // The constants are held in locals so all three tables use the same ordinals.
        ChecklistFilter todo = ChecklistFilter.TODO;
        $EnumSwitchMapping$0[todo.ordinal()] = 1;
        ChecklistFilter done = ChecklistFilter.DONE;
        $EnumSwitchMapping$0[done.ordinal()] = 2;
        ChecklistFilter all = ChecklistFilter.ALL;
        $EnumSwitchMapping$0[all.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[ChecklistFilter.values().length];
        $EnumSwitchMapping$1[todo.ordinal()] = 1;
        $EnumSwitchMapping$1[done.ordinal()] = 2;
        $EnumSwitchMapping$1[all.ordinal()] = 3;
        $EnumSwitchMapping$2 = new int[ChecklistFilter.values().length];
        $EnumSwitchMapping$2[done.ordinal()] = 1;
        $EnumSwitchMapping$2[all.ordinal()] = 2;
    }
}
