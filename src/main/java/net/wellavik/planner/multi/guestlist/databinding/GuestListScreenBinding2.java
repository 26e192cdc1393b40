/*
 * Gives typed access to the children of a screen layout rooted at a CoordinatorLayout: an action
 * button, a connection error view, a content container, a loading view, a list and a text view.
 * bind is the entry point. It looks up eight views in a fixed order and stops at the first absent
 * one. Otherwise it passes them all to the constructor, which stores the root and six of the
 * children in public final fields. getRoot hands the root back so a caller can attach or display
 * it.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListScreenBinding2 {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConnectionErrorView errorView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public GuestListScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull ConnectionErrorView errorView, @NonNull ConstraintLayout contentLayout,
      @NonNull CorporateLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText, @NonNull TextView titleView,
      @NonNull View lineSeparator) {
    this.rootView = rootView;
    this.button = button;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  /**
   * Returns the same view object that bind received, typed as CoordinatorLayout through the cast
   * in bind.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestListScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = GuestListIds.errorView;
      ConnectionErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = GuestListIds.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = GuestListIds.loadingView;
      CorporateLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = GuestListIds.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // emptyText is filled from the headerTitle ID, so it refers to whichever view carries that
      // ID in this layout.
      id = GuestListIds.headerTitle;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = GuestListIds.headerSubtitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = GuestListIds.lineSeparator;
      View lineSeparator = rootView.findViewById(id);
      if (lineSeparator == null) {
        break missingId;
      }

      // The root passed to bind must be a CoordinatorLayout; otherwise a ClassCastException is
      // thrown even after all eight lookups succeed.
      return new GuestListScreenBinding2((CoordinatorLayout) rootView, button, errorView,
          contentLayout, loadingView, recyclerView, emptyText, titleView, lineSeparator);
    }
    // For example, if errorView is absent, id equals GuestListIds.errorView when control reaches
    // here, and the content, loading, list and text lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
