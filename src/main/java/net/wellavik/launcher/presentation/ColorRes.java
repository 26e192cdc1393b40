/*
 * Holds the resource ids of this module's colours under the names the code reads, each taken from
 * the app's R class. The values are ids, so they must be resolved through resources before they
 * can be used as colour ints.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Colours of this module. */
public final class ColorRes {
  public static final int accent = R.color.accent;
  public static final int activeText = R.color.activeText;
  public static final int cityNameText = R.color.cityNameText;
  public static final int cityTypeText = R.color.cityTypeText;
  public static final int copiedBackground = R.color.copiedBackground;
  public static final int copyBackground = R.color.copyBackground;
  public static final int crop_menu_color = R.color.crop_menu_color;
  public static final int defaultText = R.color.defaultText;
  public static final int default_image_background = R.color.default_image_background;
  public static final int emptyText = R.color.emptyText;
  public static final int filterItemText = R.color.filterItemText;
  public static final int filter_text = R.color.filter_text;
  /**
   * Same R.color entry as ColorIds.highlightedText, so editing the resource affects both names.
   */
  public static final int highlightedText = R.color.highlightedText;
  public static final int inactiveText = R.color.inactiveText;
  public static final int link_color = R.color.link_color;
  public static final int placeholder = R.color.placeholder;
  public static final int primaryText = R.color.primaryText;
  /**
   * The three snackbar names drop the hsc_ prefix that their resources carry, so search for the R
   * name rather than the field name when renaming a resource.
   */
  public static final int snackbarBackground = R.color.hsc_snackbar_background;
  public static final int snackbarError = R.color.hsc_snackbar_error;
  public static final int snackbarText = R.color.hsc_snackbar_text;
}
