/*
 * Holds one compile-time int constant, copied into each class that reads it.
 */
package com.google.android.material;

/** Resource identifier. */
public final class i {
  public static final int a = 2131755028;
}
