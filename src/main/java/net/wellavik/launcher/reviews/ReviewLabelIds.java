/*
 * Holds one int constant that other code reads by name.
 */
package net.wellavik.launcher.reviews;

public final class ReviewLabelIds {
   public static final int labelId = 2131099685;
}
