/*
 * Binds the fragment_links_layer layout: a ConstraintLayout root with a close icon, a title, a
 * subtitle and a RecyclerView. inflate creates the tree and passes it to bind, which resolves the
 * four children in order and builds the binding only when all of them exist. If one is missing,
 * the first absent id is turned into its resource name and thrown as a NullPointerException.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.ui.R;

public final class FragmentLinksLayerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeLayer;

  @NonNull
  public final TextView layerTitle;

  @NonNull
  public final TextView layerSubtitle;

  @NonNull
  public final RecyclerView linksList;

  public FragmentLinksLayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeLayer,
      @NonNull TextView layerTitle, @NonNull TextView layerSubtitle,
      @NonNull RecyclerView linksList) {
    this.rootView = rootView;
    this.closeLayer = closeLayer;
    this.layerTitle = layerTitle;
    this.layerSubtitle = layerSubtitle;
    this.linksList = linksList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinksLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind needs. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_links_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinksLayerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The views are checked in a fixed order: header_icon, header_title, header_subtitle,
    // header_recycler. The error reports only the first missing one.
    missingId: {
      id = R.id.header_icon;
      ImageView closeLayer = rootView.findViewById(id);
      if (closeLayer == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView layerTitle = rootView.findViewById(id);
      if (layerTitle == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView layerSubtitle = rootView.findViewById(id);
      if (layerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_recycler;
      RecyclerView linksList = rootView.findViewById(id);
      if (linksList == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLinksLayerBinding((ConstraintLayout) rootView, closeLayer, layerTitle, layerSubtitle,
          linksList);
    }
    // id still holds the value set just before the failed lookup, so this resolves the name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
