/*
 * Holds the splash layout's ConstraintLayout root and its one required TextView. bind fails fast
 * if that TextView is absent. inflate passes a new tree to bind and attaches it to the parent only
 * on request.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uy.com.casamiento.launcher.R;

/**
 * Binding for activity_splash_screen.
 */
public final class ActivitySplashScreenBinding {
    public final ConstraintLayout rootView;
    public final TextView text;

    public ActivitySplashScreenBinding(ConstraintLayout constraintLayout, TextView textView2) {
        this.rootView = constraintLayout;
        this.text = textView2;
    }

    /**
     * With a single lookup there is no running id variable, so the error names R.id.text directly.
     */
    public static ActivitySplashScreenBinding bind(View view) {
        TextView textView2 = (TextView) view.findViewById(R.id.text);
        if (textView2 != null) {
            // The root is cast only after text is found, so a wrong root type surfaces as
            // ClassCastException only when the child exists.
            return new ActivitySplashScreenBinding((ConstraintLayout) view, textView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(uy.com.casamiento.launcher.R.layout.activity_splash_screen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
