/*
 * Binds the fragment_selector_bottom_sheet layout, whose CoordinatorLayout root holds error and
 * loading views, a RecyclerView, two TextViews and two plain Views. inflate produces the tree and
 * calls bind. bind resolves the seven child ids in a fixed order and throws a NullPointerException
 * with the resource name of the first one not found. Only when every lookup succeeds does it build
 * the binding, so a returned instance always has non-null fields. The constructor takes eight
 * views but stores six of them plus the root.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.R;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class FragmentSelectorBottomSheetBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConnectionErrorView errorView;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final RecyclerView rvBottomSheetSelectorList;

  @NonNull
  public final TextView tvBottomSheetSelectorTitle;

  @NonNull
  public final TextView tvBottomSheetSelectorCancel;

  @NonNull
  public final View viewFullscreen;

  public FragmentSelectorBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConnectionErrorView errorView, @NonNull CorporateLoadingView loadingView,
      @NonNull RecyclerView rvBottomSheetSelectorList, @NonNull TextView tvBottomSheetSelectorTitle,
      @NonNull TextView tvBottomSheetSelectorCancel, @NonNull View placeholderView, @NonNull View viewFullscreen) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.rvBottomSheetSelectorList = rvBottomSheetSelectorList;
    this.tvBottomSheetSelectorTitle = tvBottomSheetSelectorTitle;
    this.tvBottomSheetSelectorCancel = tvBottomSheetSelectorCancel;
    this.viewFullscreen = viewFullscreen;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent and keeps it
    // as the inflated result. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selector_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectorBottomSheetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // There are seven lookups, checked in the order written. The id variable tracks the current
    // one, so the error names exactly the lookup that returned null.
    missingId: {
      id = R.id.list_error_view;
      ConnectionErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list_loading_view;
      CorporateLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.list_recycler;
      RecyclerView rvBottomSheetSelectorList = rootView.findViewById(id);
      if (rvBottomSheetSelectorList == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView tvBottomSheetSelectorTitle = rootView.findViewById(id);
      if (tvBottomSheetSelectorTitle == null) {
        break missingId;
      }

      id = R.id.list_subtitle;
      TextView tvBottomSheetSelectorCancel = rootView.findViewById(id);
      if (tvBottomSheetSelectorCancel == null) {
        break missingId;
      }

      // The placeholder is required like the others: if list_placeholder is absent, bind throws
      // before list_divider is even looked up.
      id = R.id.list_placeholder;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.list_divider;
      View viewFullscreen = rootView.findViewById(id);
      if (viewFullscreen == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentSelectorBottomSheetBinding((CoordinatorLayout) rootView, errorView, loadingView,
          rvBottomSheetSelectorList, tvBottomSheetSelectorTitle, tvBottomSheetSelectorCancel, placeholderView, viewFullscreen);
    }
    // getResourceName converts the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
