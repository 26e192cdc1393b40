/*
 * Maps the planner's string resources onto constants named as the shared views expect, so views
 * read StringRes rather than R.string directly. Each field holds only the int resource id, so text
 * is read through Resources, e.g. getString(StringRes.dialogCancel).
 */
package net.wellavik.planner.ui;

/**
 * Texts of the shared planner views, under the names the views use.
 */
public final class StringRes {
    public static final int dealFooterChecked = R.string.deal_footer_checked;
    public static final int dealFooterUnchecked = R.string.deal_footer_unchecked;
    /**
     * dialogCancel points at the plain cancel string, not at a dialog-specific one.
     */
    public static final int dialogCancel = R.string.cancel;
    public static final int dialogDefault = R.string.dialog_default;
    public static final int emptyListAnnouncement = R.string.empty_list_announcement;
    public static final int loading_description = R.string.loading_description;
    public static final int ui_label_button_error_default = R.string.ui_label_button_error_default;
    public static final int ui_label_button_error_obnoxious = R.string.ui_label_button_error_obnoxious;
    public static final int ui_label_network_error = R.string.ui_label_network_error;
    public static final int ui_label_network_error_hint = R.string.ui_label_network_error_hint;
    public static final int ui_label_top_error_hint = R.string.ui_label_top_error_hint;
    public static final int preset_not_interested_message = R.string.preset_not_interested_message;
    public static final int preset_not_ready_message = R.string.preset_not_ready_message;
}
