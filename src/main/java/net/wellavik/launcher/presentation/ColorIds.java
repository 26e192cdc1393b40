/*
 * Gives the code one constant per resource id for a few colours and drawables, each copied from
 * the app's R class. The fields hold ids, not colour values or drawables, so callers resolve them
 * through a Context's resources before drawing with them.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Colours and the drawables drawn in one colour, by the names the code uses. */
public final class ColorIds {
  public static final int budgetIcon = R.drawable.hsc_budget_icon;
  public static final int checklistIcon = R.drawable.hsc_checklist_icon;
  public static final int defaultIcon = R.drawable.hsc_default_icon;
  public static final int divider = R.drawable.hsc_divider;
  public static final int guestListIcon = R.drawable.hsc_guest_list_icon;
  /**
   * Also exposed by ColorRes.highlightedText; both names point at the same R.color entry, so
   * changing that resource changes both.
   */
  public static final int highlightedText = R.color.highlightedText;
  public static final int home_cards_divider = R.drawable.hsc_home_cards_divider;
  public static final int offer_image_color = R.color.offer_image_color;
  public static final int primaryImageBackground = R.color.primaryImageBackground;
  public static final int statusIcon = R.drawable.hsc_status_icon;
  public static final int vendorIcon = R.drawable.hsc_vendor_icon;
}
