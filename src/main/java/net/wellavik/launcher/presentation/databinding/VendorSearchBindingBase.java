/*
 * Abstract ViewDataBinding base for a vendor search layout. It keeps references to the search
 * views it is given, plus two variables, navigator and vendorSearchViewModel, as public fields.
 * Neither variable is assigned here, so both stay null until set from outside.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public abstract class VendorSearchBindingBase extends ViewDataBinding {

    public final ImageView closeIcon;

    public final EditText searchInput;

    public final ConstraintLayout resultsContainer;

    public final RecyclerView resultsList;

    public final TextView emptyTitle;

    public final TextView emptySubtitle;

    public final ImageView clearIcon;

    public HomeScreenViewModel2 navigator;

    public VendorSearchViewModel vendorSearchViewModel;

    /**
     * Takes eleven views in a fixed positional order but keeps seven of them. It stores the first
     * image as closeIcon, the edit text, the first ConstraintLayout, the RecyclerView, the first
     * and third TextView, and the last image as clearIcon.
     */
    public VendorSearchBindingBase(Object obj, View view, int i, ImageView imageView, EditText editText, ImageView imageView2, ConstraintLayout constraintLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView3) {

        super(obj, view, i);

        this.closeIcon = imageView;

        this.searchInput = editText;

        this.resultsContainer = constraintLayout;

        this.resultsList = recyclerView;

        this.emptyTitle = textView;

        this.emptySubtitle = textView3;

        this.clearIcon = imageView3;

    }

}
