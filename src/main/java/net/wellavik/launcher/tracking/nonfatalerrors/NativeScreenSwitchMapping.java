/*
 * Maps four NativeScreen constants, by ordinal, to branch numbers 1 through 4 once at class load;
 * a switch indexes this array with a constant's ordinal, and any constant not listed reads 0.
 */
package net.wellavik.launcher.tracking.nonfatalerrors;

import net.wellavik.launcher.commons.data.utils.NativeScreen;

/**
 * Ordinal-to-branch table used by switches over {@link NativeScreen}.
 */
public final class NativeScreenSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[NativeScreen.values().length];

   static {
      $EnumSwitchMapping$0[NativeScreen.NATIVE_ONBOARDING.ordinal()] = 1;
      $EnumSwitchMapping$0[NativeScreen.NATIVE_VENDORS.ordinal()] = 2;
      $EnumSwitchMapping$0[NativeScreen.NATIVE_CHAT.ordinal()] = 3;
      $EnumSwitchMapping$0[NativeScreen.NATIVE_HOME.ordinal()] = 4;
   }
}
