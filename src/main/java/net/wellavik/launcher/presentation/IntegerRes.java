package net.wellavik.launcher.presentation;

// Resource ids named after their hexadecimal values.
public final class IntegerRes {
  /**
   * 0x7f100002 = 2131755010; the 0x7f10 prefix sets these apart from the other groups.
   */
  public static final int id7f100002 = 2131755010;

  public static final int id7f100003 = 2131755011;

  public static final int id7f100004 = 2131755012;

  public static final int id7f100006 = 2131755014;
}
