/*
 * Holds the resource ids of the launcher's styles and themes, each taken from the app's R class,
 * for places that take a style id such as dialog themes and window animations.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Styles of the launcher. */
public final class LauncherStyles {
  public static final int bottomSheetDialog = R.style.bottomSheetDialog;
  public static final int dialogTheme = R.style.dialogTheme;
  public static final int filterItemSelected = R.style.filterItemSelected;
  public static final int filterItemUnselected = R.style.filterItemUnselected;
  public static final int filter_checked = R.style.filter_checked;
  public static final int filter_unchecked = R.style.filter_unchecked;
  public static final int firstStartWindowAnimation = R.style.firstStartWindowAnimation;
  public static final int fullScreenDialog = R.style.fullScreenDialog;
  public static final int openAnimation = R.style.openAnimation;
  public static final int reopenAnimation = R.style.reopenAnimation;
  public static final int restartWindowAnimation = R.style.restartWindowAnimation;
  public static final int specialOfferAnimation = R.style.specialOfferAnimation;
  /**
   * The field name differs from the resource, which is TransparentBottomSheetDialogTheme. It is a
   * different style from bottomSheetDialog above.
   */
  public static final int BottomSheetDialogTheme = R.style.TransparentBottomSheetDialogTheme;
}
