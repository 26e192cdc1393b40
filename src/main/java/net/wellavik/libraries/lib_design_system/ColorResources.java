/*
 * Gathers the module's colour and drawable resource IDs as static ints copied from R. Nothing here
 * resolves them, so callers still load each one through a Context.
 */
package net.wellavik.libraries.lib_design_system;

/**
 * Colour and background resources of the design-system views, under the names they use.
 */
public final class ColorResources {
   public static final int grey = R.color.grey;
   public static final int textPrimary = R.color.text_primary;

   /**
    * These are text colours for the three alert kinds; the matching backgrounds are in
    * DesignColorIds.
    */
   public static final int neutralText = R.color.alert_neutral_text;
   public static final int successText = R.color.alert_success_text;
   public static final int errorText = R.color.alert_error_text;

   /**
    * Despite the class's name, these six fields are drawable IDs, not colour IDs, so load them as
    * drawables.
    */
   public static final int primaryButtonBackground = R.drawable.bg_button_primary;
   public static final int secondaryButtonBackground = R.drawable.bg_button_secondary;
   public static final int tertiaryButtonBackground = R.drawable.bg_button_tertiary;

   public static final int primaryBadgeBackground = R.drawable.bg_badge_primary;
   public static final int secondaryBadgeBackground = R.drawable.bg_badge_secondary;
   public static final int tertiaryBadgeBackground = R.drawable.bg_badge_tertiary;
}
