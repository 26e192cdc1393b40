/*
 * Binds a bottom sheet layout and keeps its ConstraintLayout root, which getRoot returns to the
 * caller. inflate builds the layout detached and adds it to the parent only on request. bind
 * resolves six children by ID in a fixed order, casts each one, and throws naming the first ID not
 * found.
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

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.ui.R;

public final class FragmentWizardBottomSheetBinding {
  /**
   * When built by bind, this is the searched view cast to ConstraintLayout, the top of the tree
   * the child fields belong to.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bottomAction;

  @NonNull
  public final RecyclerView carousel;

  @NonNull
  public final TextView layerSubtitle;

  @NonNull
  public final ImageView closeLayer;

  @NonNull
  public final TextView layerTitle;

  @NonNull
  public final TextView carouselTitle;

  public FragmentWizardBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bottomAction,
      @NonNull RecyclerView carousel, @NonNull TextView layerSubtitle,
      @NonNull ImageView closeLayer, @NonNull TextView layerTitle, @NonNull TextView carouselTitle) {
    this.rootView = rootView;
    this.bottomAction = bottomAction;
    this.carousel = carousel;
    this.layerSubtitle = layerSubtitle;
    this.closeLayer = closeLayer;
    this.layerTitle = layerTitle;
    this.carouselTitle = carouselTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, in which case the returned root gets no layout parameters from a
    // parent. Inflating unattached keeps the returned view as the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_wizard_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.header_button;
      MaterialButton bottomAction = (MaterialButton) rootView.findViewById(id);
      if (bottomAction == null) {
        break missingId;
      }

      // The IDs map to fields of other names: header_list becomes carousel, and header_image
      // becomes closeLayer. Callers use the field names.
      id = R.id.header_list;
      RecyclerView carousel = (RecyclerView) rootView.findViewById(id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView layerSubtitle = (TextView) rootView.findViewById(id);
      if (layerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView closeLayer = (ImageView) rootView.findViewById(id);
      if (closeLayer == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView layerTitle = (TextView) rootView.findViewById(id);
      if (layerTitle == null) {
        break missingId;
      }

      id = R.id.header_footer;
      TextView carouselTitle = (TextView) rootView.findViewById(id);
      if (carouselTitle == null) {
        break missingId;
      }

      // The root cast comes only after all six children are found, so a wrong root type shows up
      // as ClassCastException.
      return new FragmentWizardBottomSheetBinding((ConstraintLayout) rootView, bottomAction, carousel, layerSubtitle,
          closeLayer, layerTitle, carouselTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
