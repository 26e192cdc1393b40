package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Colours and the drawables drawn in one colour, by the names the code uses. */
public final class ColorIds {
  public static final int budgetIcon = R.drawable.budget_icon;
  public static final int checklistIcon = R.drawable.checklist_icon;
  public static final int defaultIcon = R.drawable.default_icon;
  public static final int divider = R.drawable.divider;
  public static final int guestListIcon = R.drawable.guest_list_icon;
  public static final int highlightedText = R.color.highlightedText;
  public static final int home_cards_divider = R.drawable.home_cards_divider;
  public static final int offer_image_color = R.color.offer_image_color;
  public static final int primaryImageBackground = R.color.primaryImageBackground;
  public static final int statusIcon = R.drawable.status_icon;
  public static final int vendorIcon = R.drawable.vendor_icon;
}
