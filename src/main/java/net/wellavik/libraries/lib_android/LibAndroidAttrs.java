/*
 * Holds three small int constants with the values 3, 10 and 0, plus a fixed array of sixteen int
 * values; nothing here reads them.
 */
package net.wellavik.libraries.lib_android;

public final class LibAndroidAttrs {
   public static final int three = 3;

   public static final int ten = 10;

   public static final int zero = 0;

   public static final int[] styleableAttributes = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969095, 2130969103, 2130969656, 2130969685};
}
