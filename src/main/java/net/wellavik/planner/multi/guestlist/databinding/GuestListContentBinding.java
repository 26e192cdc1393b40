/*
 * Wraps a list screen whose root is a CoordinatorLayout, giving typed access to its content
 * column, list, loading view, three input views and three labels. bind resolves ten children by id
 * in a fixed order and throws a NullPointerException naming the first id that is absent. Only
 * after all lookups pass does it cast the root and call the constructor. getRoot hands back the
 * same root, so whatever hosts the layout can attach it.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.staticcounterinputview.StaticCounterInputView;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

public final class GuestListContentBinding {
    /**
     * Kept so that getRoot can return the view that bind was called with, already typed as a
     * CoordinatorLayout.
     */
    public final CoordinatorLayout root;
    public final LinearLayout contentLayout;
    public final RecyclerView listView;
    public final CorporateLoadingView loadingView;
    public final StaticCounterInputView counterInput;
    public final StaticInputView firstInput;
    public final StaticInputView secondInput;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public GuestListContentBinding(CoordinatorLayout root, ConstraintLayout wrapperLayout, CorporateLoadingView loadingView, LinearLayout contentLayout, RecyclerView listView, StaticCounterInputView counterInput, StaticInputView firstInput, StaticInputView secondInput, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.root = root;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.counterInput = counterInput;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    /**
     * Returns the root stored by the constructor; for a binding built by bind, that is the exact
     * view passed in.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The root is cast only at the end, so a missing child is reported before a wrong root type
     * would be.
     */
    public static GuestListContentBinding bind(View view) {
        // The wrapper layout is checked first and must exist for bind to succeed, but the binding
        // offers no field to reach it afterwards.
        int idWrapperLayout = GuestListIds.wrapperLayout;
        ConstraintLayout wrapperLayout = view.findViewById(idWrapperLayout);
        if (wrapperLayout == null) {
             String missingId = view.getResources().getResourceName(idWrapperLayout);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Uses the same GuestListIds.loadingView constant as the analytics binding, so both
        // layouts must give their loading view that one id.
        int idLoadingView = GuestListIds.loadingView;
        CorporateLoadingView loadingView = view.findViewById(idLoadingView);
        if (loadingView == null) {
            String missingId = view.getResources().getResourceName(idLoadingView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idContentLayout = GuestListIds.contentLayout;
        LinearLayout contentLayout = view.findViewById(idContentLayout);
        if (contentLayout == null) {
            String missingId = view.getResources().getResourceName(idContentLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Only the reference is resolved here; the code sets no adapter or layout manager on it,
        // so that is left to the caller.
        int idListView = GuestListIds.listView;
        RecyclerView listView = view.findViewById(idListView);
        if (listView == null) {
            String missingId = view.getResources().getResourceName(idListView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The counter input and the two plain inputs are separate view types, so each id must
        // belong to a view of the matching class, or the assignment fails with a
        // ClassCastException.
        int idCounterInput = GuestListIds.counterInput;
        StaticCounterInputView counterInput = view.findViewById(idCounterInput);
        if (counterInput == null) {
            String missingId = view.getResources().getResourceName(idCounterInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idFirstInput = GuestListIds.firstInput;
        StaticInputView firstInput = view.findViewById(idFirstInput);
        if (firstInput == null) {
            String missingId = view.getResources().getResourceName(idFirstInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idSecondInput = GuestListIds.secondInput;
        StaticInputView secondInput = view.findViewById(idSecondInput);
        if (secondInput == null) {
            String missingId = view.getResources().getResourceName(idSecondInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idFirstLabel = GuestListIds.firstLabel;
        TextView firstLabel = view.findViewById(idFirstLabel);
        if (firstLabel == null) {
            String missingId = view.getResources().getResourceName(idFirstLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idSecondLabel = GuestListIds.secondLabel;
        TextView secondLabel = view.findViewById(idSecondLabel);
        if (secondLabel == null) {
            String missingId = view.getResources().getResourceName(idSecondLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Being last in the order, the third label is reported only when every earlier child was
        // found.
        int idThirdLabel = GuestListIds.thirdLabel;
        TextView thirdLabel = view.findViewById(idThirdLabel);
        if (thirdLabel == null) {
            String missingId = view.getResources().getResourceName(idThirdLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a CoordinatorLayout throws a ClassCastException here, after all ten
        // children were found.
        return new GuestListContentBinding((CoordinatorLayout) view, wrapperLayout, loadingView, contentLayout, listView,
                counterInput, firstInput, secondInput, firstLabel, secondLabel, thirdLabel);
    }
}
