package net.wellavik.planner.features.reviews;

/** Layout resource ids of the reviews feature. */
public final class ReviewsLayoutIds {
    public static final int layoutDetail;
    public static final int layoutEdit;
    public static final int layoutSteps;

    static {
        layoutSteps = 2131558577;
        layoutDetail = 2131558996;
        layoutEdit = 2131558997;
    }
}
