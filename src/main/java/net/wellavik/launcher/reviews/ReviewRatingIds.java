/*
 * Holds two int constants read by name elsewhere; there is no logic here.
 */
package net.wellavik.launcher.reviews;

public final class ReviewRatingIds {
   public static final int ratingCountId = 2131558515;

   public static final int ratingLabelId = 2131558516;
}
