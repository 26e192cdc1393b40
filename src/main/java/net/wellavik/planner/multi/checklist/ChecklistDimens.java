package net.wellavik.planner.multi.checklist;

/**
 * Dimensions of the checklist screens, under the names their code uses.
 */
public final class ChecklistDimens {
    /**
     * These are R.dimen ids, and the sizes themselves are resolved from resources at runtime.
     */
    public static final int taskTitleTextSize = R.dimen.checklist_task_title_text_size;
    public static final int task_icon_size = R.dimen.checklist_task_icon_size;
    public static final int task_bottom_padding = R.dimen.checklist_task_bottom_padding;
}
