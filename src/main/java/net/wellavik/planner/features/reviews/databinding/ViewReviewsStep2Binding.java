/*
 * Binds the step 2 layout, a ConstraintLayout root, by finding four views by id and keeping three:
 * editText becomes input, label becomes send and counter becomes later. inflate builds the layout
 * and passes its root to bind.
 */
package net.wellavik.planner.features.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.features.reviews.ReviewsLayoutIds;
import net.wellavik.planner.features.reviews.ReviewsViewIds;

/**
 * Binding for the step 2 layout; keeps the comment input and its send and later buttons.
 */
public final class ViewReviewsStep2Binding {
    public final EditText input;
    public final TextView send;
    public final TextView later;

    /**
     * auxiliaryView and rootView are accepted but not stored, so the extraText view can only be
     * reached by looking it up on the root again.
     */
    public ViewReviewsStep2Binding(ConstraintLayout rootView, EditText editText, TextView labelView, TextView counterView, TextView auxiliaryView) {
        this.input = editText;
        this.send = labelView;
        this.later = counterView;
    }

    /**
     * The extraText lookup still makes binding fail when that view is absent, even though it is
     * not kept; id names the first missing view in the exception.
     */
    public static ViewReviewsStep2Binding bind(View rootView) {
        int id = ReviewsViewIds.editText;
        EditText editText = (EditText) rootView.findViewById(id);
        if (editText != null) {
            id = ReviewsViewIds.label;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView != null) {
                id = ReviewsViewIds.counter;
                TextView textView2 = (TextView) rootView.findViewById(id);
                if (textView2 != null) {
                    id = ReviewsViewIds.extraText;
                    TextView textView3 = (TextView) rootView.findViewById(id);
                    if (textView3 != null) {
                        return new ViewReviewsStep2Binding((ConstraintLayout) rootView, editText, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewReviewsStep2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent is needed when attachToParent is true, since addView is called on it.
        View inflate = inflater.inflate(ReviewsLayoutIds.layoutEdit, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
