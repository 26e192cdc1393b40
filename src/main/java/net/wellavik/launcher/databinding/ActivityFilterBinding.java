/*
 * Wraps the views of the activity_filter layout so callers reach them through typed fields instead
 * of repeated lookups. inflate builds the view tree and optionally attaches it, then bind finds
 * each required child by id. bind stops at the first child that is absent and otherwise hands the
 * found views to the constructor. The root must be a ConstraintLayout and becomes rootView, which
 * getRoot returns.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import net.wellavik.launcher.views.custom.BackListenerEditText;

import uy.com.casamiento.launcher.R;

public final class ActivityFilterBinding {
    public final ConstraintLayout activityFilterContainerVendors;
    public final BackListenerEditText activityFilterEtVendorSearch;
    public final RecyclerView activityFilterRvFilters;
    public final RecyclerView activityFilterRvVendors;
    public final TabLayout activityFilterTabContainer;
    public final ImageView ivSearch;
    public final FrameLayout overviewsLayer;
    public final ConstraintLayout rootView;
    public final MaterialToolbar searchToolbar;
    public final MaterialToolbar toolbar;
    public final ProgressBar vendorLoading;

    /**
     * Stores references without doing any lookup or null check, so a binding built directly rather
     * than through bind can hold nulls.
     */
    public ActivityFilterBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, BackListenerEditText backListenerEditText, RecyclerView recyclerView, RecyclerView recyclerView2, TabLayout tabLayout, AppBarLayout appBarLayout, ImageView imageView, FrameLayout frameLayout, AppBarLayout appBarLayout2, MaterialToolbar materialToolbar, MaterialToolbar materialToolbar2, ProgressBar progressBar) {
        this.rootView = constraintLayout;
        this.activityFilterContainerVendors = constraintLayout2;
        this.activityFilterEtVendorSearch = backListenerEditText;
        this.activityFilterRvFilters = recyclerView;
        this.activityFilterRvVendors = recyclerView2;
        this.activityFilterTabContainer = tabLayout;
        this.ivSearch = imageView;
        this.overviewsLayer = frameLayout;
        this.searchToolbar = materialToolbar;
        this.toolbar = materialToolbar2;
        this.vendorLoading = progressBar;
    }

    public static ActivityFilterBinding bind(View view) {
        // i always holds the id about to be looked up, so when a lookup returns null the exception
        // below names exactly that id. For example, if activityFilterRvFilters is found but
        // activity_filter_rv_vendors is not, i is R.id.activity_filter_rv_vendors when the chain
        // ends.
        int i = R.id.activityFilterContainerVendors;
        // findViewById searches the root and its descendants. A view with this id but a different
        // class throws ClassCastException at the cast rather than falling through to the
        // missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.activityFilterContainerVendors);
        if (constraintLayout != null) {
            i = R.id.activity_filter_et_vendor_search;
            BackListenerEditText backListenerEditText = (BackListenerEditText) view.findViewById(R.id.activity_filter_et_vendor_search);
            if (backListenerEditText != null) {
                i = R.id.activityFilterRvFilters;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.activityFilterRvFilters);
                if (recyclerView != null) {
                    i = R.id.activity_filter_rv_vendors;
                    RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.activity_filter_rv_vendors);
                    if (recyclerView2 != null) {
                        i = R.id.activityFilterTabContainer;
                        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.activityFilterTabContainer);
                        if (tabLayout != null) {
                            i = R.id.appBarLayout;
                            AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
                            if (appBarLayout != null) {
                                i = R.id.ivSearch;
                                ImageView imageView = (ImageView) view.findViewById(R.id.ivSearch);
                                if (imageView != null) {
                                    i = R.id.overviewsLayer;
                                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.overviewsLayer);
                                    if (frameLayout != null) {
                                        i = R.id.search_appBarLayout;
                                        AppBarLayout appBarLayout2 = (AppBarLayout) view.findViewById(R.id.search_appBarLayout);
                                        if (appBarLayout2 != null) {
                                            i = R.id.searchToolbar;
                                            MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(R.id.searchToolbar);
                                            if (materialToolbar != null) {
                                                i = R.id.toolbar;
                                                MaterialToolbar materialToolbar2 = (MaterialToolbar) view.findViewById(R.id.toolbar);
                                                if (materialToolbar2 != null) {
                                                    i = R.id.vendorLoading;
                                                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.vendorLoading);
                                                    if (progressBar != null) {
                                                        // The root is cast only after every child is found,
                                                        // so a missing child is reported before a root of
                                                        // the wrong type would throw ClassCastException.
                                                        return new ActivityFilterBinding((ConstraintLayout) view, constraintLayout, backListenerEditText, recyclerView, recyclerView2, tabLayout, appBarLayout, imageView, frameLayout, appBarLayout2, materialToolbar, materialToolbar2, progressBar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when some lookup returned null. getResourceName turns the numeric id left in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityFilterBinding inflate(LayoutInflater layoutInflater) {
        // Passing a null parent and false means the new view gets no layout parameters from a
        // parent and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here and the view is added by hand below, so bind receives
        // the inflated layout's own root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_filter, viewGroup, false);
        // z true with a null viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same view bind received, typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
