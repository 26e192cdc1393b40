/*
 * Aliases the R.string ids the checklist screens show: filter chip labels and the header title,
 * locale keys, task form texts, and the error dialogs with their buttons.
 */
package net.wellavik.planner.multi.checklist;

/**
 * Strings of the checklist screens, under the names their code uses.
 */
public final class ChecklistStrings {
    public static final int CHECKLIST_ALL_TASK_FILTER = R.string.checklist_filter_all;
    public static final int CHECKLIST_DONE_TASK_FILTER = R.string.checklist_filter_done;
    public static final int CHECKLIST_TODO_TASK_FILTER = R.string.checklist_filter_todo;
    public static final int CHECKLIST_HEADER_TITLE = R.string.checklist_header_title;
    /**
     * locale_language and locale_country are resource strings, so the locale they give follows the
     * app's resource configuration, not code.
     */
    public static final int locale_language = R.string.locale_language;
    public static final int locale_country = R.string.locale_country;

    public static final int newTaskHeader = R.string.checklist_new_task_header;
    public static final int editTaskHeader = R.string.checklist_edit_task_header;
    public static final int addTask = R.string.checklist_add_task;
    public static final int saveTask = R.string.checklist_save_task;
    public static final int selectPeriod = R.string.checklist_select_period;
    public static final int selectCategory = R.string.checklist_select_category;
    public static final int errorTitle = R.string.checklist_error_title;
    public static final int accept = R.string.checklist_accept;
    /**
     * Separate failure strings for create and update let the error dialog say which kind of save
     * failed.
     */
    public static final int taskNotCreated = R.string.checklist_task_not_created;
    public static final int taskNotUpdated = R.string.checklist_task_not_updated;

    public static final int error_message = R.string.checklist_error_message;
    public static final int close = R.string.checklist_close;
    public static final int retry = R.string.checklist_retry;
    /**
     * cancel is the only id here taken from the shared general_action_cancel string.
     */
    public static final int cancel = R.string.general_action_cancel;

    /**
     * Validation messages for the expense form's description and cost, then the title and body of
     * its save-failure dialog.
     */
    public static final int errorInvalidDescription = R.string.checklist_error_invalid_description;
    public static final int errorInvalidCost = R.string.checklist_error_invalid_cost;
    public static final int errorSavingExpenseTitle = R.string.checklist_error_saving_expense_title;
    public static final int errorSavingExpenseMessage = R.string.checklist_error_saving_expense_message;
}
