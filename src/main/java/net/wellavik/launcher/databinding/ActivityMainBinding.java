/*
 * Wraps the activity_main layout. bind checks for containerLayout, then binds the two included
 * sections through their own binding classes, then checks for slidingUpPanelLayout. inflate feeds
 * a freshly inflated tree into bind, and the FrameLayout root becomes rootView.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import uy.com.casamiento.launcher.R;

public final class ActivityMainBinding {
    public final FloatingButtonsBinding includeFloatingButtonsSection;
    public final MenuItemsBinding includeMenuMore;
    public final FrameLayout rootView;
    public final SlidingUpPanelLayout slidingUpPanelLayout;

    public ActivityMainBinding(FrameLayout frameLayout, FrameLayout frameLayout2, FloatingButtonsBinding floatingButtonsBinding, MenuItemsBinding menuItemsBinding, SlidingUpPanelLayout slidingUpPanelLayout) {
        this.rootView = frameLayout;
        this.includeFloatingButtonsSection = floatingButtonsBinding;
        this.includeMenuMore = menuItemsBinding;
        this.slidingUpPanelLayout = slidingUpPanelLayout;
    }

    public static ActivityMainBinding bind(View view) {
        // i tracks the id under lookup so the final exception names the first one missing.
        int i = R.id.containerLayout;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.containerLayout);
        if (frameLayout != null) {
            i = R.id.includeFloatingButtonsSection;
            View findViewById = view.findViewById(R.id.includeFloatingButtonsSection);
            if (findViewById != null) {
                // FloatingButtonsBinding.bind looks up its own children and throws its own
                // missing-view exception, which escapes here before includeMenuMore or
                // slidingUpPanelLayout is looked up. It also casts the included view to
                // ConstraintLayout.
                FloatingButtonsBinding bind = FloatingButtonsBinding.bind(findViewById);
                i = R.id.includeMenuMore;
                View findViewById2 = view.findViewById(R.id.includeMenuMore);
                if (findViewById2 != null) {
                    // The included view is handed over whole, and whatever MenuItemsBinding.bind
                    // requires of it is checked there, not here.
                    MenuItemsBinding bind2 = MenuItemsBinding.bind(findViewById2);
                    i = R.id.slidingUpPanelLayout;
                    SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) view.findViewById(R.id.slidingUpPanelLayout);
                    if (slidingUpPanelLayout != null) {
                        return new ActivityMainBinding((FrameLayout) view, frameLayout, bind, bind2, slidingUpPanelLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates detached and attaches by hand when z is true, so bind always gets the layout's
        // own root. A null viewGroup with z true throws at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
