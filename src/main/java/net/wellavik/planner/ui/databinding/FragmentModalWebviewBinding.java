/*
 * Exposes the FrameLayout root of fragment_modal_webview and the ModalWebView inside it. bind
 * fails with a NullPointerException naming modal_web_view if that view is not under the root.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.wellavik.planner.ui.R;
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebView;

public final class FragmentModalWebviewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ModalWebView modalWebView;

  public FragmentModalWebviewBinding(@NonNull FrameLayout rootView, @NonNull ModalWebView modalWebView) {
    this.rootView = rootView;
    this.modalWebView = modalWebView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; with attachToParent true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_modal_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.modal_web_view;
      ModalWebView modalWebView = rootView.findViewById(id);
      if (modalWebView == null) {
        break missingId;
      }

      // Throws a ClassCastException unless the layout root is a FrameLayout.
      return new FragmentModalWebviewBinding((FrameLayout) rootView, modalWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
