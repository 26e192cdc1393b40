/*
 * Wraps the activity_permission layout. bind requires dismiss, enable, gifImageView, subtitle and
 * title to exist, in that order, and fails on the first one missing. inflate supplies a freshly
 * inflated tree. The ConstraintLayout root, the two buttons and the GifImageView are exposed as
 * fields.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.gif.GifImageView;

import uy.com.casamiento.launcher.R;

public final class ActivityPermissionBinding {
    public final AppCompatButton dismiss;
    public final AppCompatButton enable;
    public final GifImageView gifImageView;
    public final ConstraintLayout rootView;

    public ActivityPermissionBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, GifImageView gifImageView2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.dismiss = appCompatButton;
        this.enable = appCompatButton2;
        this.gifImageView = gifImageView2;
    }

    public static ActivityPermissionBinding bind(View view) {
        // i is set before each lookup, so when the chain breaks the exception message carries the
        // resource name of the id that was not found. For example, a missing subtitle leaves i at
        // R.id.subtitle.
        int i = R.id.dismiss;
        AppCompatButton appCompatButton = (AppCompatButton) view.findViewById(R.id.dismiss);
        if (appCompatButton != null) {
            i = R.id.enable;
            AppCompatButton appCompatButton2 = (AppCompatButton) view.findViewById(R.id.enable);
            if (appCompatButton2 != null) {
                i = R.id.gifImageView;
                // GifImageView comes from the imported pl.droidsonroids.gif library. The cast
                // throws ClassCastException if the layout declares a plain ImageView under this
                // id.
                GifImageView gifImageView2 = (GifImageView) view.findViewById(R.id.gifImageView);
                if (gifImageView2 != null) {
                    i = R.id.subtitle;
                    TextView textView = (TextView) view.findViewById(R.id.subtitle);
                    if (textView != null) {
                        i = R.id.title;
                        TextView textView2 = (TextView) view.findViewById(R.id.title);
                        if (textView2 != null) {
                            // The root is cast only after all lookups succeed, so a missing child
                            // is reported ahead of a wrong root type.
                            return new ActivityPermissionBinding((ConstraintLayout) view, appCompatButton, appCompatButton2, gifImageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityPermissionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and adding by hand keeps bind working on the layout
        // root. z true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_permission, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
