/*
 * Holds references to the dropdown layout's eight views, its root included, each found once by ID.
 * inflate builds gp_drop_down against the parent, adds it when asked and hands the new root to
 * bind. bind looks up the seven child views in a fixed order, throws on the first one missing, and
 * casts the root it was given to LinearLayout.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.libraries.lib_design_system.R;

/**
 * The dropdown field: the box with its top label, value and icon, and the labels under it.
 */
public final class GpDropDownBinding {
   /**
    * This is the layout's root, which getRoot returns; bind fills it by casting the view passed
    * in.
    */
   public final LinearLayout rootView;

   public final ConstraintLayout box;

   public final TextView topLabel;

   public final TextView value;

   public final ImageView rightIcon;

   public final TextView bottomLabel;

   public final View errorContainer;

   public final TextView error;

   public GpDropDownBinding(LinearLayout rootView, ConstraintLayout box, TextView topLabel, TextView value,
         ImageView rightIcon, TextView bottomLabel, View errorContainer, TextView error) {
      this.rootView = rootView;
      this.box = box;
      this.topLabel = topLabel;
      this.value = value;
      this.rightIcon = rightIcon;
      this.bottomLabel = bottomLabel;
      this.errorContainer = errorContainer;
      this.error = error;
   }

   /**
    * The first view that is missing names its ID in the exception.
    */
   public static GpDropDownBinding bind(View rootView) {
      // Each assignment to id comes before its lookup, so after a miss id names the view that was
      // not found. For example, a missing value view leaves id at R.id.value.
      int id = R.id.box;
      ConstraintLayout box = rootView.findViewById(id);
      // The nesting stops at the first null, so none of the later views are looked up.
      if (box != null) {
         id = R.id.top_label;
         TextView topLabel = rootView.findViewById(id);
         if (topLabel != null) {
            id = R.id.value;
            TextView value = rootView.findViewById(id);
            if (value != null) {
               id = R.id.right_icon;
               ImageView rightIcon = rootView.findViewById(id);
               if (rightIcon != null) {
                  id = R.id.bottom_label;
                  TextView bottomLabel = rootView.findViewById(id);
                  if (bottomLabel != null) {
                     id = R.id.error_container;
                     View errorContainer = rootView.findViewById(id);
                     if (errorContainer != null) {
                        id = R.id.error;
                        TextView error = rootView.findViewById(id);
                        if (error != null) {
                           // The root is cast without a check, so a root that is not a
                           // LinearLayout throws ClassCastException here, only after all seven
                           // children were found.
                           return new GpDropDownBinding((LinearLayout) rootView, box, topLabel, value, rightIcon, bottomLabel, errorContainer, error);
                        }
                     }
                  }
               }
            }
         }
      }

      // The message carries the full package:type/entry name of the first missing ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static GpDropDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with false lets the parent supply layout parameters for the root without
      // adding it yet. parent may be null only when attachToParent is false, because addView below
      // needs it.
      View root = inflater.inflate(R.layout.gp_drop_down, parent, false);
      // The root is added after inflation, so it joins parent at most once, whichever way the flag
      // is set.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind searches the new root, not parent, so only views inside this layout can match.
      return bind(root);
   }

   /**
    * Returns the same LinearLayout that bind cast and passed to the constructor.
    */
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
