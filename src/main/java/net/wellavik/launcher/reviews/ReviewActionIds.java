/*
 * Holds four int constants that other code reads by name; nothing here computes or checks them.
 */
package net.wellavik.launcher.reviews;

public final class ReviewActionIds {
   public static final int firstActionId = 2131886720;

   public static final int fourthActionId = 2131886721;

   public static final int secondActionId = 2131887132;

   public static final int thirdActionId = 2131887133;
}
