/*
 * Gathers the module's drawable resource IDs as static ints copied from R, to be loaded through a
 * Context.
 */
package net.wellavik.libraries.lib_design_system;

/**
 * Drawables of the design-system views, under the names they use.
 */
public final class DrawableResources {
   public static final int dropDownIcon = R.drawable.ic_drop_down;
   /**
    * These are the input box's two backgrounds, one of them for the error state.
    */
   public static final int defaultBackground = R.drawable.bg_input_box;
   public static final int errorBackground = R.drawable.bg_input_box_error;

   /**
    * These are icons for the three alert kinds, matching the alert colours in ColorResources and
    * DesignColorIds.
    */
   public static final int neutralAlertIcon = R.drawable.ic_alert_neutral;
   public static final int successAlertIcon = R.drawable.ic_alert_success;
   public static final int errorAlertIcon = R.drawable.ic_alert_error;
}
