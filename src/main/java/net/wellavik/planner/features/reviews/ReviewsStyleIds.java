package net.wellavik.planner.features.reviews;

/** Style resource ids of the reviews feature. */
public final class ReviewsStyleIds {
    public static final int styleDefault;

    static {
        styleDefault = 2131952114;
    }
}
