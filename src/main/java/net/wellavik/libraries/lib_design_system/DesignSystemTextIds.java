/*
 * Holds two int constants read by name elsewhere; there is no logic here.
 */
package net.wellavik.libraries.lib_design_system;

public final class DesignSystemTextIds {
   public static final int subtitleTextResId = 2131951866;

   public static final int titleTextResId = 2131951961;
}
