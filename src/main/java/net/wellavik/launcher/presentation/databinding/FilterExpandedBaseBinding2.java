/*
 * Abstract data-binding base for the expanded-filters layout. It keeps the button view and an
 * ExpandedFiltersViewModel variable, which a concrete subclass assigns and then reads while
 * executing bindings and handling clicks.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public abstract class FilterExpandedBaseBinding2 extends ViewDataBinding {
    public final AppCompatButton button;
    /**
     * Stays null until the subclass setter assigns it, so every reader checks it for null first.
     */
    public ExpandedFiltersViewModel expandedFilters;

    public FilterExpandedBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, ConstraintLayout container, CorporateLoadingView loading, RecyclerView vendors) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
