/*
 * Resource ids of the collapsed and expanded icons, mapped to hsc_ prefixed drawables.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Drawables of the launcher. */
public final class LauncherDrawables {
  public static final int iconCollapsed = R.drawable.hsc_icon_collapsed;
  public static final int iconExpanded = R.drawable.hsc_icon_expanded;
}
