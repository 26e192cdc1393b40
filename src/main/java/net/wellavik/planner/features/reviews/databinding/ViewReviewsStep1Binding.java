/*
 * Maps the step 1 layout, a ScrollView root, onto five public view fields. inflate builds the
 * layout and hands it to bind, and bind finds six views by id before the constructor picks what to
 * keep. The field names differ from the ids: image becomes close, name becomes negativeOption and
 * body becomes subtitle, so code using these fields must follow that mapping.
 */
package net.wellavik.planner.features.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import net.wellavik.planner.features.reviews.ReviewsLayoutIds;
import net.wellavik.planner.features.reviews.ReviewsViewIds;

/**
 * Binding for the step 1 layout; it keeps no reference to the root or the auxiliary image.
 */
public final class ViewReviewsStep1Binding {
    public final AppCompatImageView close;
    public final TextView negativeOption;
    public final TextView title;
    public final TextView subtitle;
    public final TextView positiveOption;

    /**
     * Argument order must match bind's call: image view, auxiliary image, then the name, title,
     * body and extraText views; swapping two TextView arguments still compiles but binds the wrong
     * views.
     */
    public ViewReviewsStep1Binding(ScrollView rootView, AppCompatImageView imageView, ImageView auxiliaryImage, TextView nameView, TextView titleView, TextView bodyView, TextView dateView) {
        this.close = imageView;
        this.negativeOption = nameView;
        this.title = titleView;
        this.subtitle = bodyView;
        this.positiveOption = dateView;
    }

    /**
     * Checks six ids in order, each lookup nested in the previous null check; the first null skips
     * to the throw with id still holding that view's id, so the message names exactly the missing
     * view. A root that is not a ScrollView, or a found view of the wrong class, fails with
     * ClassCastException instead.
     */
    public static ViewReviewsStep1Binding bind(View rootView) {
        int id = ReviewsViewIds.image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) rootView.findViewById(id);
        if (appCompatImageView != null) {
            id = ReviewsViewIds.auxiliaryImage;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView != null) {
                id = ReviewsViewIds.name;
                TextView textView = (TextView) rootView.findViewById(id);
                if (textView != null) {
                    id = ReviewsViewIds.title;
                    TextView textView2 = (TextView) rootView.findViewById(id);
                    if (textView2 != null) {
                        id = ReviewsViewIds.body;
                        TextView textView3 = (TextView) rootView.findViewById(id);
                        if (textView3 != null) {
                            id = ReviewsViewIds.extraText;
                            TextView textView4 = (TextView) rootView.findViewById(id);
                            if (textView4 != null) {
                                // The view found under extraText becomes positiveOption.
                                return new ViewReviewsStep1Binding((ScrollView) rootView, appCompatImageView, imageView, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewReviewsStep1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so bind receives the layout root; when
        // attachToParent is true the view is added before bind runs, so a missing view still
        // leaves it in parent.
        View inflate = inflater.inflate(ReviewsLayoutIds.layoutDetail, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
