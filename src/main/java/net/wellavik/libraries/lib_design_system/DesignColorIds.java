package net.wellavik.libraries.lib_design_system;

/**
 * Colour resources for alert backgrounds and for content on filled and plain components.
 */
public final class DesignColorIds {
   /**
    * These are resource IDs. Resolve them with a Context to get the colour.
    */
   public static final int neutralBackground = R.color.alert_neutral_background;
   public static final int successBackground = R.color.alert_success_background;
   public static final int errorBackground = R.color.alert_error_background;

   /**
    * Content colours for filled components and for plain ones, enabled or disabled.
    */
   public static final int filledContent = R.color.filled_content;
   public static final int enabledContent = R.color.enabled_content;
   public static final int disabledContent = R.color.disabled_content;
}
