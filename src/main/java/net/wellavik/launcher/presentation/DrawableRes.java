/*
 * Holds the resource ids of three button and cover drawables. Each field drops the hsc_ prefix of
 * its resource name.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Drawables of this module. */
public final class DrawableRes {
  public static final int activeButtonBackground = R.drawable.hsc_active_button_background;
  public static final int coverPlaceholder = R.drawable.hsc_cover_placeholder;
  public static final int inactiveButtonBackground = R.drawable.hsc_inactive_button_background;
}
