/*
 * Wraps the inflated city search dialog layout, whose root must be a ConstraintLayout. bind looks
 * up eight views by id in a fixed order and fails on the first one missing. The constructor
 * receives all eight plus the root but keeps only the root, cancel button, input field, list and
 * progress bar as fields. inflate inflates without attaching, optionally adds the view to the
 * given parent, then binds it.
 */
package net.wellavik.planner.features.city_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.features.city_search.CitySearchLayoutIds;
import net.wellavik.planner.features.city_search.CitySearchViewIds;

public final class DialogFragmentCitySearchBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Arguments arrive in bind's lookup order: clearButton, extraButton, extraView, searchInput,
     * cityList, progressBar, topBar, totalHeader. The second button, both plain views and the
     * TextView are only required to exist.
     */
    public DialogFragmentCitySearchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull Button button2, @NonNull View view, @NonNull AppCompatEditText appCompatEditText, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull View view2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.cancel = button;
        this.input = appCompatEditText;
        this.list = recyclerView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static DialogFragmentCitySearchBinding bind(@NonNull View view) {
        // Each nested level checks one id, and on a miss its else branch copies that id into i;
        // for example, a missing cityList leaves i equal to i5, so the message names cityList.
        int i = CitySearchViewIds.clearButton;
        Button button = (Button) view.findViewById(i);
        if (button != null) {
            int i2 = CitySearchViewIds.extraButton;
            Button button2 = (Button) view.findViewById(i2);
            if (button2 != null) {
                int i3 = CitySearchViewIds.extraView;
                View viewFindViewById = view.findViewById(i3);
                if (viewFindViewById != null) {
                    int i4 = CitySearchViewIds.searchInput;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) view.findViewById(i4);
                    if (appCompatEditText != null) {
                        int i5 = CitySearchViewIds.cityList;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(i5);
                        if (recyclerView != null) {
                            int i6 = CitySearchViewIds.progressBar;
                            ProgressBar progressBar = (ProgressBar) view.findViewById(i6);
                            if (progressBar != null) {
                                int i7 = CitySearchViewIds.topBar;
                                View viewFindViewById2 = view.findViewById(i7);
                                if (viewFindViewById2 != null) {
                                    int i8 = CitySearchViewIds.totalHeader;
                                    TextView textView = (TextView) view.findViewById(i8);
                                    if (textView != null) {
                                        // The root is cast rather than looked up, so a root of any
                                        // other type throws ClassCastException after all eight
                                        // lookups succeed.
                                        return new DialogFragmentCitySearchBinding((ConstraintLayout) view, button, button2, viewFindViewById, appCompatEditText, recyclerView, progressBar, viewFindViewById2, textView);
                                    }
                                    i = i8;
                                } else {
                                    i = i7;
                                }
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // getResourceName turns the id into its resource name for the message; an id with no
        // resource name raises Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogFragmentCitySearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so inflate returns the new view rather than viewGroup; z true
        // with a null viewGroup fails at addView.
        View viewInflate = layoutInflater.inflate(CitySearchLayoutIds.itemLayoutId, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
