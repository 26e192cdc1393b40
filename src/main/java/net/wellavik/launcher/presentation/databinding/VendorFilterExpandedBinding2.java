/*
 * Abstract base for the expanded vendor filter row. It exposes the text input, container, progress
 * bar and divider view that the subclass binds, and the viewModel, expandedFlag and filterItem
 * variables that the subclass setters fill. The constructor receives views the subclass has
 * already taken from its mapped binding array.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

public abstract class VendorFilterExpandedBinding2 extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatAutoCompleteTextView filterInput;
    @NonNull
    public final FrameLayout filterContainer;
    public ExpandedFiltersViewModel viewModel;
    /**
     * The implementation stores the BR.isLast variable here.
     */
    public Boolean expandedFlag;
    public FilterExpandedChild filterItem;

    public VendorFilterExpandedBinding2(Object object, View view, int localFieldCount, View divider, ImageView imageView3, AppCompatAutoCompleteTextView filterInput, FrameLayout frameLayout2, ProgressBar progressBar, View dividerView) {
        super(object, view, localFieldCount);
        this.filterInput = filterInput;
        this.filterContainer = frameLayout2;
        this.progressBar = progressBar;
        this.dividerView = dividerView;
    }
}
