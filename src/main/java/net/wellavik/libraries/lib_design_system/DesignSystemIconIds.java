/*
 * Holds one int constant that other code reads by name.
 */
package net.wellavik.libraries.lib_design_system;

public final class DesignSystemIconIds {
  public static final int iconResId = 2131296261;
}
