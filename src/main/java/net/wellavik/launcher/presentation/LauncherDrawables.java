package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Drawables of the launcher. */
public final class LauncherDrawables {
  public static final int iconCollapsed = R.drawable.icon_collapsed;
  public static final int iconExpanded = R.drawable.icon_expanded;
}
