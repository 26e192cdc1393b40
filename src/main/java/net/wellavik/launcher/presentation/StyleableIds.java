package net.wellavik.launcher.presentation;

// Styleable attribute array and the index of its only attribute.
public final class StyleableIds {
  /**
   * Holds exactly one attribute id.
   */
  public static final int[] attrs;

  public static final int index;

  static {
    attrs = new int[] { 2130968984 };

    // Zero is the position of that single attribute in attrs, so it is the index used to read it.
    index = 0;
  }
}
