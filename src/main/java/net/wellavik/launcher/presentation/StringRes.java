package net.wellavik.launcher.presentation;

// Resource ids named after their hexadecimal values.
public final class StringRes {
  /**
   * 0x7f0f0012 = 2131689490; these ids share the 0x7f0f prefix, different from the view ids'
   * 0x7f0a.
   */
  public static final int id7f0f0012 = 2131689490;

  public static final int id7f0f0053 = 2131689555;
}
