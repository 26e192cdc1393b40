/*
 * Aliases the R.color ids the checklist screens use for their progress bar, task dates, item
 * backgrounds, submit button and error snackbar.
 */
package net.wellavik.planner.multi.checklist;

/**
 * Colours of the checklist screens, under the names their code uses.
 */
public final class ChecklistColors {
    public static final int CHECKLIST_HEADER_PROGRESS_BAR_COLOR = R.color.checklist_progress;
    public static final int date_text = R.color.task_date;
    /**
     * overdue_text resolves to overdue_date, a different colour id from the task_date that
     * date_text uses.
     */
    public static final int overdue_text = R.color.overdue_date;
    public static final int highlight_background = R.color.checklist_highlight_background;
    public static final int item_background = R.color.checklist_item_background;
    public static final int submitEnabled = R.color.checklist_submit_enabled;
    public static final int submitDisabled = R.color.checklist_submit_disabled;
    public static final int snackbarError = R.color.checklist_snackbar_error;
}
