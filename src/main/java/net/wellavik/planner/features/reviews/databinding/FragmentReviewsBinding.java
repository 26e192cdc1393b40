/*
 * Wraps the reviews steps layout, a FrameLayout root holding a step 1 view and a step 2 view.
 * Callers either use inflate, which builds the layout and hands its root to bind, or pass an
 * already inflated root to bind. Both paths end in the constructor, which stores the root and the
 * two step views in final fields.
 */
package net.wellavik.planner.features.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.wellavik.planner.features.reviews.ReviewsLayoutIds;
import net.wellavik.planner.features.reviews.ReviewsViewIds;
import net.wellavik.planner.features.reviews.views.ReviewsStep1View;
import net.wellavik.planner.features.reviews.views.ReviewsStep2View;

public final class FragmentReviewsBinding {
    public final FrameLayout rootView;
    public final ReviewsStep1View step1View;
    /**
     * Filled from the view found under the step2View id, although the field itself is named
     * reviewsStep2.
     */
    public final ReviewsStep2View reviewsStep2;

    public FragmentReviewsBinding(FrameLayout rootView, ReviewsStep1View step1View, ReviewsStep2View step2View) {
        this.rootView = rootView;
        this.step1View = step1View;
        this.reviewsStep2 = step2View;
    }

    /**
     * Looks up step1View, then step2View; id holds the last id tried, so the exception names the
     * first view that was missing. A root that is not a FrameLayout fails with ClassCastException
     * only after both views are found.
     */
    public static FragmentReviewsBinding bind(View rootView) {
        int id = ReviewsViewIds.step1View;
        ReviewsStep1View reviewsStep1View = (ReviewsStep1View) rootView.findViewById(id);
        if (reviewsStep1View != null) {
            id = ReviewsViewIds.step2View;
            ReviewsStep2View reviewsStep2View = (ReviewsStep2View) rootView.findViewById(id);
            if (reviewsStep2View != null) {
                return new FragmentReviewsBinding((FrameLayout) rootView, reviewsStep1View, reviewsStep2View);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentReviewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root rather than
        // parent, while parent still supplies layout params; the view is added by hand below.
        View inflate = inflater.inflate(ReviewsLayoutIds.layoutSteps, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
