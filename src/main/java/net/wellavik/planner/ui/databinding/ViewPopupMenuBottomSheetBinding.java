/*
 * Binds a pop-up menu entry whose whole layout is a single TextView. inflate builds
 * view_popup_menu_bottom_sheet, and bind wraps the root, which serves as both rootView and
 * ivPopupMenuTitle.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wellavik.planner.ui.R;

/**
 * Holds the title of one pop-up menu entry, whose icon is drawn as its top compound drawable.
 */
public final class ViewPopupMenuBottomSheetBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView ivPopupMenuTitle;

  public ViewPopupMenuBottomSheetBinding(@NonNull TextView rootView,
      @NonNull TextView ivPopupMenuTitle) {
    this.rootView = rootView;
    this.ivPopupMenuTitle = ivPopupMenuTitle;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The entry is inflated unattached, so the entry itself is returned.
    View root = inflater.inflate(R.layout.view_popup_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookup happens, so bind never reports an absent view; a root that is not a TextView
   * fails the cast with ClassCastException.
   */
  @NonNull
  public static ViewPopupMenuBottomSheetBinding bind(@NonNull View rootView) {
    // The title is the root itself.
    TextView ivPopupMenuTitle = (TextView) rootView;
    return new ViewPopupMenuBottomSheetBinding(ivPopupMenuTitle, ivPopupMenuTitle);
  }
}
