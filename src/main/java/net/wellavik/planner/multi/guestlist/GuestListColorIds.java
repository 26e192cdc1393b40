/*
 * Aliases the R.color ids of the guest list screens: action states, RSVP status colours, item
 * hover and selection, progress, and snackbar colours.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Colours of the guest list screens, under the names the code uses.
 */
public final class GuestListColorIds {
    /**
     * Each action colour is listed under two names, actionDisabled with guest_list_action_disabled
     * and actionEnabled with guest_list_action_enabled, so each pair holds equal ids.
     */
    public static final int actionDisabled = R.color.guest_list_action_disabled;
    public static final int actionEnabled = R.color.guest_list_action_enabled;
    public static final int guest_list_action_disabled = R.color.guest_list_action_disabled;
    public static final int guest_list_action_enabled = R.color.guest_list_action_enabled;
    public static final int attending = R.color.guest_status_attending;
    public static final int declined = R.color.guest_status_declined;
    public static final int pending = R.color.guest_status_pending;
    public static final int failure = R.color.guest_list_failure;
    public static final int hover_item_color = R.color.guest_list_hover_item;
    public static final int item_icon_tint = R.color.guest_list_item_icon_tint;
    public static final int item_title_color = R.color.guest_list_item_title;
    public static final int selected_item_background = R.color.guest_list_selected_item;
    public static final int progressDefault = R.color.guest_list_progress_default;
    /**
     * saveButtonText reuses the enabled action colour, so the save text matches enabled actions.
     */
    public static final int saveButtonText = R.color.guest_list_action_enabled;
    public static final int snackbarBackground = R.color.guest_list_snackbar_background;
    public static final int snackbarText = R.color.guest_list_snackbar_text;
    public static final int snackbarErrorText = R.color.guest_list_snackbar_error_text;
    /**
     * snackbarSuccessText reuses the plain snackbar text colour; only error text has its own id.
     */
    public static final int snackbarSuccessText = R.color.guest_list_snackbar_text;
}
