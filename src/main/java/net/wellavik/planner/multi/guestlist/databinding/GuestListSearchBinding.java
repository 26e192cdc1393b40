/*
 * Binds a search screen rooted at a CoordinatorLayout: an error view, a row of chips in a
 * horizontal scroller, a loading view, a search bar with its text input, a result list and several
 * text views. bind looks up fourteen views in a fixed order and throws an error naming the first
 * one that is absent. The search bar child is wrapped in its own nested ButtonGuideBinding before
 * the remaining lookups continue. When every lookup succeeds, the views go to the constructor in
 * lookup order, and it keeps eleven of them as public final fields for the screen code to fill and
 * observe.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListSearchBinding {
  @NonNull
  public final ConnectionErrorView errorView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final CorporateLoadingView loadingView;

  /**
   * Holds a nested binding created inside bind from the view found under GuestListIds.searchBar,
   * not the raw view itself.
   */
  @NonNull
  public final ButtonGuideBinding searchBar;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Found under GuestListIds.searchResults, not the recyclerView ID that GuestListScreenBinding2
   * uses.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Filled from GuestListIds.headerSubtitle, while titleView comes from headerTitle and
   * subtitleView from searchSubtitle.
   */
  @NonNull
  public final TextView hintView;

  /**
   * Set from the constructor's countGuestsView parameter, which bind finds under
   * GuestListIds.countGuests.
   */
  @NonNull
  public final TextView countView;

  public GuestListSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConnectionErrorView errorView, @NonNull ChipGroup chipGroup,
      @NonNull CorporateLoadingView loadingView, @NonNull ConstraintLayout searchLayout,
      @NonNull ButtonGuideBinding searchBar, @NonNull AppCompatEditText searchInput,
      @NonNull RelativeLayout searchHintLayout, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView hintView,
      @NonNull TextView countGuestsView, @NonNull View lineSeparator) {
    this.errorView = errorView;
    this.chipGroup = chipGroup;
    this.loadingView = loadingView;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
    this.countView = countGuestsView;
  }

  @NonNull
  public static GuestListSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = GuestListIds.errorView;
      ConnectionErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = GuestListIds.chipGroup;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = GuestListIds.loadingView;
      CorporateLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = GuestListIds.searchLayout;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = GuestListIds.searchBar;
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // This runs between the searchBar and searchInput lookups, so any exception thrown by the
      // nested bind propagates out of this method unchanged, and none of the later children are
      // looked up.
      ButtonGuideBinding searchBarBinding = ButtonGuideBinding.bind(searchBar);

      id = GuestListIds.searchInput;
      AppCompatEditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = GuestListIds.searchHintLayout;
      RelativeLayout searchHintLayout = rootView.findViewById(id);
      if (searchHintLayout == null) {
        break missingId;
      }

      id = GuestListIds.searchResults;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = GuestListIds.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = GuestListIds.headerTitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = GuestListIds.searchSubtitle;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = GuestListIds.headerSubtitle;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = GuestListIds.countGuests;
      TextView countGuestsView = rootView.findViewById(id);
      if (countGuestsView == null) {
        break missingId;
      }

      id = GuestListIds.lineSeparator;
      View lineSeparator = rootView.findViewById(id);
      if (lineSeparator == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type fails this cast with a
      // ClassCastException after all fourteen lookups have passed.
      return new GuestListSearchBinding((CoordinatorLayout) rootView, errorView, chipGroup,
          loadingView, searchLayout, searchBarBinding, searchInput, searchHintLayout, recyclerView,
          scrollView, titleView, subtitleView, hintView, countGuestsView, lineSeparator);
    }
    // For example, if searchInput is absent, id equals GuestListIds.searchInput, so the message
    // names that resource, and searchHintLayout and every lookup after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
