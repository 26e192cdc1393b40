package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Plurals of the launcher. */
public final class LauncherPlurals {
  /**
   * This is a plurals id, so reading it needs a quantity.
   */
  public static final int days = R.plurals.days;
}
