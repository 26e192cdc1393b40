/*
 * Holds one int constant that other code reads by name.
 */
package net.wellavik.libraries.lib_design_system;

public final class DesignSystemSpacingIds {
   public static final int spacingResId = 2131165409;
}
