/*
 * Builds two identical ordinal-to-branch tables for MediaType at class load, IMAGE to 1 and VIDEO
 * to 2, so two separate switches can each index their own array; constants not listed read 0.
 */
package net.wellavik.libraries.android.classes;

/**
 * Ordinal-to-branch tables used by switches over {@link MediaType}.
 */
public final class MediaTypeSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[MediaType.values().length];

   public static final int[] $EnumSwitchMapping$1;

   static {
      MediaType image = MediaType.IMAGE;
      $EnumSwitchMapping$0[image.ordinal()] = 1;
      MediaType video = MediaType.VIDEO;
      $EnumSwitchMapping$0[video.ordinal()] = 2;
      // Created after the first table is filled, so it holds its entries only once the static
      // block has finished.
      $EnumSwitchMapping$1 = new int[MediaType.values().length];
      $EnumSwitchMapping$1[image.ordinal()] = 1;
      $EnumSwitchMapping$1[video.ordinal()] = 2;
   }
}
