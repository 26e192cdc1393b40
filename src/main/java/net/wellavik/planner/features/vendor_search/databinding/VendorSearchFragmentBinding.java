/*
 * Binds the vendor search screen, a ConstraintLayout root, to typed references for its header,
 * search field, filter, clear and close buttons, loading indicators, results list and empty-state
 * texts. inflate creates the layout and passes its root to bind, which resolves nineteen ids in a
 * fixed order and hands the views to the constructor. The constructor keeps eighteen of those
 * views plus the root in final fields, so one binding describes one inflated view tree for its
 * whole life.
 */
package net.wellavik.planner.features.vendor_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.features.vendor_search.VendorSearchLayoutIds;
import net.wellavik.planner.features.vendor_search.VendorSearchViewIds;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class VendorSearchFragmentBinding {
    public final ConstraintLayout contentLayout;
    public final TextView countLabel;
    public final TextView emptyMessage;
    public final TextView emptyTitle;
    public final ConstraintLayout headerLayout;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    /**
     * RecyclerView for search results; nothing in this binding sets an adapter or layout manager
     * on it.
     */
    public final RecyclerView resultsList;
    public final ConstraintLayout rootView;
    public final TextView statusLabel;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * ImageView found under the clearButton id.
     */
    public final ImageView ivInputX;
    public final ImageView closeButton;
    /**
     * EditText found under the searchInput id.
     */
    public final EditText etVendorSearch;
    public final ImageView filterButton;
    /**
     * ImageView found under the icon id.
     */
    public final ImageView miniLens;
    /**
     * Found under the loading id; a CorporateLoadingView kept apart from progressBar, which is a
     * plain ProgressBar under its own id.
     */
    public final CorporateLoadingView vendorLoading;
    /**
     * TextView found under the emptySearchButton id.
     */
    public final TextView btnAdd;

    /**
     * Parameters follow bind's lookup order, not field order, and many share a type (five
     * ImageViews, seven TextViews, four ConstraintLayouts including the root), so reordering the
     * call in bind still compiles yet binds the wrong views.
     */
    public VendorSearchFragmentBinding(ConstraintLayout rootView, TextView titleView, TextView subtitleView, ImageView imageView, ConstraintLayout headerLayout, ConstraintLayout contentLayout, EditText searchInput, ImageView iconView, ImageView filterButton, CorporateLoadingView loading, ImageView clearButton, RecyclerView resultsList, ConstraintLayout emptyState, TextView emptyTitle, TextView emptyMessage, TextView emptySearchButton, TextView countLabel, TextView statusLabel, ProgressBar progressBar, ImageView closeButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.etVendorSearch = searchInput;
        this.miniLens = iconView;
        this.vendorLoading = loading;
        this.btnAdd = emptySearchButton;
        // emptyState is checked by bind but not kept, so it cannot be reached through this binding.
        this.ivInputX = clearButton;
        this.filterButton = filterButton;
        this.resultsList = resultsList;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
        this.countLabel = countLabel;
        this.statusLabel = statusLabel;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
    }

    /**
     * Each lookup is nested inside the previous non-null check, so lookups stop at the first
     * missing view and id still holds its id when control reaches the throw. For example, if
     * filterButton is absent, title through icon are found, id is set to filterButton, the lookup
     * returns null and the message names filterButton; loading and every later id are never
     * queried.
     */
    public static VendorSearchFragmentBinding bind(View rootView) {
        int id = VendorSearchViewIds.title;
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView != null) {
            id = VendorSearchViewIds.subtitle;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 != null) {
                id = VendorSearchViewIds.image;
                ImageView imageView = (ImageView) rootView.findViewById(id);
                if (imageView != null) {
                    id = VendorSearchViewIds.headerLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
                    if (constraintLayout != null) {
                        id = VendorSearchViewIds.contentLayout;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
                        if (constraintLayout2 != null) {
                            id = VendorSearchViewIds.searchInput;
                            EditText editText = (EditText) rootView.findViewById(id);
                            if (editText != null) {
                                id = VendorSearchViewIds.icon;
                                ImageView imageView2 = (ImageView) rootView.findViewById(id);
                                if (imageView2 != null) {
                                    id = VendorSearchViewIds.filterButton;
                                    ImageView imageView3 = (ImageView) rootView.findViewById(id);
                                    if (imageView3 != null) {
                                        id = VendorSearchViewIds.loading;
                                        CorporateLoadingView corporateLoadingView = (CorporateLoadingView) rootView.findViewById(id);
                                        if (corporateLoadingView != null) {
                                            id = VendorSearchViewIds.clearButton;
                                            ImageView imageView4 = (ImageView) rootView.findViewById(id);
                                            if (imageView4 != null) {
                                                id = VendorSearchViewIds.resultsList;
                                                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
                                                if (recyclerView != null) {
                                                    // A missing emptyState view stops binding here, so
                                                    // the empty-state texts and the labels after them
                                                    // are never looked up.
                                                    id = VendorSearchViewIds.emptyState;
                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
                                                    if (constraintLayout3 != null) {
                                                        id = VendorSearchViewIds.emptyTitle;
                                                        TextView textView3 = (TextView) rootView.findViewById(id);
                                                        if (textView3 != null) {
                                                            id = VendorSearchViewIds.emptyMessage;
                                                            TextView textView4 = (TextView) rootView.findViewById(id);
                                                            if (textView4 != null) {
                                                                id = VendorSearchViewIds.emptySearchButton;
                                                                TextView textView5 = (TextView) rootView.findViewById(id);
                                                                if (textView5 != null) {
                                                                    id = VendorSearchViewIds.countLabel;
                                                                    TextView textView6 = (TextView) rootView.findViewById(id);
                                                                    if (textView6 != null) {
                                                                        id = VendorSearchViewIds.statusLabel;
                                                                        TextView textView7 = (TextView) rootView.findViewById(id);
                                                                        if (textView7 != null) {
                                                                            id = VendorSearchViewIds.progressBar;
                                                                            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
                                                                            if (progressBar != null) {
                                                                                id = VendorSearchViewIds.closeButton;
                                                                                ImageView imageView5 = (ImageView) rootView.findViewById(id);
                                                                                if (imageView5 != null) {
                                                                                    // The cast of rootView to ConstraintLayout happens
                                                                                    // only here, after all nineteen views are found; a
                                                                                    // different root type fails with ClassCastException
                                                                                    // rather than the missing-view exception.
                                                                                    return new VendorSearchFragmentBinding((ConstraintLayout) rootView, textView, textView2, imageView, constraintLayout, constraintLayout2, editText, imageView2, imageView3, corporateLoadingView, imageView4, recyclerView, constraintLayout3, textView3, textView4, textView5, textView6, textView7, progressBar, imageView5);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view bind was given, typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VendorSearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates the screen layout with parent used only for layout params, so bind receives the
        // screen's root rather than parent.
        View inflate = inflater.inflate(VendorSearchLayoutIds.layoutFragment, parent, false);
        // The view is added before bind runs, so if bind throws, the inflated view is already in
        // parent.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
