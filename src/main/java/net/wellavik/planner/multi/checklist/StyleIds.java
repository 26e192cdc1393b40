/*
 * Holds style ids: two literal integers and seven named constants that point at only two styles in
 * R.style.
 */
package net.wellavik.planner.multi.checklist;

public final class StyleIds {
    public static final int id7f13014c=2131951948;
    public static final int id7f130356=2131952470;
    /**
     * The three bottom-sheet names share one style and the next four share another. Each is a
     * separate constant, so pointing one at a new style leaves the others unchanged.
     */
    public static final int bottomSheetDialog = R.style.ChecklistBottomSheetDialog;
    public static final int bottomSheetDialogStyle = R.style.ChecklistBottomSheetDialog;
    public static final int bottomSheetDialogTheme = R.style.ChecklistBottomSheetDialog;
    public static final int dialog_theme = R.style.ChecklistDialog;
    public static final int searchDialog = R.style.ChecklistDialog;
    public static final int theme = R.style.ChecklistDialog;
    public static final int addExpenseDialog = R.style.ChecklistDialog;
}
