/*
 * Holds two compile-time int constants, copied into each class that reads them.
 */
package com.google.android.material;

/** Resource identifiers. */
public final class g {
  public static final int a = 2131427330;
  public static final int b = 2131427343;
}
