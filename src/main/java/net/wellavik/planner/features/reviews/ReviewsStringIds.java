/*
 * Holds four string resource ids for the reviews feature as static final ints, each assigned
 * exactly once in the static initializer.
 */
package net.wellavik.planner.features.reviews;

/** String resource ids of the reviews feature. */
public final class ReviewsStringIds {
    public static final int stringFour;
    public static final int stringOne;
    public static final int stringThree;
    public static final int stringTwo;

    static {
        stringOne = 2131886720;
        stringTwo = 2131886721;
        stringThree = 2131887132;
        stringFour = 2131887133;
    }
}
