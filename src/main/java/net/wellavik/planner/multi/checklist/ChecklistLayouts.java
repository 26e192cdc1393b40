/*
 * Aliases the R.layout ids the checklist inflates, in three groups: row layouts for the task list,
 * screen and dialog layouts, and banner and widget parts. Several names share one layout.
 */
package net.wellavik.planner.multi.checklist;

/**
 * Layouts of the checklist screens, under the names their views and bindings use.
 */
public final class ChecklistLayouts {
    public static final int CHECKLIST_FILTER_CHIP_GROUP_LAYOUT_ITEM = R.layout.checklist_item_filter_chips;
    public static final int CHECKLIST_FILTER_CHIP_ITEM_LAYOUT = R.layout.checklist_filter_chip;
    public static final int CHECKLIST_HEADER_LAYOUT_ITEM = R.layout.checklist_item_header;
    public static final int CHECKLIST_POSTPONEMENT_BANNER = R.layout.checklist_item_postponement_banner;
    /**
     * Subtasks and tasks inflate the same checklist_item_task layout, so any change to it shows in
     * both kinds of row.
     */
    public static final int CHECKLIST_SUBTASK_LAYOUT = R.layout.checklist_item_task;
    public static final int CHECKLIST_TASK_LAYOUT = R.layout.checklist_item_task;
    public static final int PARENT_LAYOUT_ITEM = R.layout.checklist_item_empty_section;
    /**
     * The three banner_ names are task rows for accommodation, generic and website banners, not
     * the checklist_banner_ layouts of the last group.
     */
    public static final int banner_accommodation_item = R.layout.checklist_item_task_accommodation;
    public static final int banner_generic_item = R.layout.checklist_item_task_generic;
    public static final int banner_website_item = R.layout.checklist_item_task_website;
    /**
     * Primary and secondary sections both resolve to checklist_item_section, so the layout alone
     * cannot tell them apart.
     */
    public static final int itemPrimarySection = R.layout.checklist_item_section;
    public static final int itemSecondarySection = R.layout.checklist_item_section;

    public static final int checklistActivity = R.layout.checklist_fragment;
    public static final int statusFilterDialog = R.layout.checklist_status_filter_dialog;
    public static final int searchTasks = R.layout.checklist_search_tasks;
    public static final int checklistForm = R.layout.checklist_manage_task;
    public static final int categoryDialog = R.layout.checklist_category_dialog;
    public static final int categoryItem = R.layout.checklist_category_item;
    /**
     * error_loading resolves to checklist_postponement_tasks, the postponed-tasks layout, not an
     * error layout.
     */
    public static final int error_loading = R.layout.checklist_postponement_tasks;
    public static final int addRelatedExpense = R.layout.checklist_add_related_expense;
    public static final int categoryHeaderItem = R.layout.checklist_expense_category_header;
    public static final int categoryFooterItem = R.layout.checklist_expense_category;
    public static final int budgetItem = R.layout.checklist_expense_budget;
    public static final int fragmentAddNewExpense = R.layout.checklist_add_new_expense;
    public static final int checklistCardItem = R.layout.checklist_article_card;
    public static final int vendorInfoCard = R.layout.checklist_saved_vendor_card;
    public static final int vendorRating = R.layout.checklist_vendor_info;

    /**
     * Banner bodies and small parts: the accommodation and website banners, the input banner, a
     * title row with a close control, and the price view.
     */
    public static final int accommodation = R.layout.checklist_banner_accommodation;
    public static final int website = R.layout.checklist_banner_website;
    public static final int checklistInput = R.layout.checklist_banner_input;
    public static final int headTitleClose = R.layout.checklist_head_title_close;
    public static final int price = R.layout.checklist_price;
}
