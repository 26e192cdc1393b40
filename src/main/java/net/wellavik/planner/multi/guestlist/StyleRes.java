/*
 * Aliases R.style ids for the guest list's bottom sheets, full-screen dialogs and text, listing
 * each style under every name its callers use.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Dialog, sheet and text styles of the guest list screens, under the names the code uses.
 */
public final class StyleRes {
    /**
     * All six bottom sheet names resolve to PlannerBottomSheetDialog, so changing that style
     * changes every guest list sheet.
     */
    public static final int BottomSheetStyle = R.style.PlannerBottomSheetDialog;
    public static final int GuestListBottomSheetStyle = R.style.PlannerBottomSheetDialog;
    public static final int bottomSheet = R.style.PlannerBottomSheetDialog;
    public static final int bottomSheetDialogStyle = R.style.PlannerBottomSheetDialog;
    public static final int bottomSheetDialogTheme = R.style.PlannerBottomSheetDialog;
    public static final int settingsBottomSheetStyle = R.style.PlannerBottomSheetDialog;
    public static final int a = R.style.GuestListFullScreenDialog;
    public static final int dialogStyle = R.style.GuestListFullScreenDialog;
    public static final int dialogTheme = R.style.GuestListFullScreenDialog;
    public static final int fullScreenDialog = R.style.GuestListFullScreenDialog;
    /**
     * addEmailText and websitePromptText share the RSVP body style; only emailText has its own.
     */
    public static final int addEmailText = R.style.GuestListRsvpBodyText;
    public static final int emailText = R.style.GuestListEmailText;
    public static final int websitePromptText = R.style.GuestListRsvpBodyText;
}
