/*
 * Binds the image_card layout. bind finds four required children by ID in order (primaryImageView,
 * trailingIcon, verticalLineView, badgeView) and builds the binding with the root cast to
 * ConstraintLayout, which getRoot returns. A missing child makes bind throw NullPointerException
 * naming that resource. inflate inflates without attaching, adds the root to the parent when
 * asked, and then binds.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.libraries.lib_design_system.R;

public final class ImageCardBinding {
   /**
    * Holds the TextView found under R.id.badgeView.
    */
   public final TextView labelView;

   public final ImageView primaryImageView;

   /**
    * The same view that was passed to bind, kept so getRoot can return it typed as
    * ConstraintLayout.
    */
   public final ConstraintLayout rootView;

   /**
    * Holds the ImageView found under R.id.trailingIcon.
    */
   public final ImageView secondaryImageView;

   public final View verticalLineView;

   public ImageCardBinding(ConstraintLayout rootView, ImageView primaryImageView, ImageView secondaryImageView,
         View verticalLineView, TextView labelView) {
      this.rootView = rootView;
      this.primaryImageView = primaryImageView;
      this.secondaryImageView = secondaryImageView;
      this.verticalLineView = verticalLineView;
      this.labelView = labelView;
   }

   public static ImageCardBinding bind(View rootView) {
      // id tracks the current lookup, so the throw below reports the first view that was not
      // found; once one lookup fails, the later ones never run.
      int id = R.id.primaryImageView;
      ImageView primaryImageView = rootView.findViewById(id);
      if (primaryImageView != null) {
         id = R.id.trailingIcon;
         ImageView secondaryImageView = rootView.findViewById(id);
         if (secondaryImageView != null) {
            id = R.id.verticalLineView;
            View verticalLineView = rootView.findViewById(id);
            if (verticalLineView != null) {
               id = R.id.badgeView;
               TextView labelView = rootView.findViewById(id);
               if (labelView != null) {
                  return new ImageCardBinding((ConstraintLayout) rootView, primaryImageView, secondaryImageView, verticalLineView, labelView);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // A null parent is accepted here when attachToParent is false.
      View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
