package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

// Styleable attribute array of GuestListItemLayout and the index of its only attribute.
public final class StyleableIds {
  /**
   * Holds exactly one attribute id.
   */
  public static final int[] attrs;

  public static final int index;

  static {
    // aapt v1 numbers the app's attrs itself, so the array is the one it generates.
    attrs = R.styleable.GuestListItemLayout;

    // Zero is the position of that single attribute in attrs, so it is the index used to read it.
    index = R.styleable.GuestListItemLayout_guestItemDrawable;
  }
}
