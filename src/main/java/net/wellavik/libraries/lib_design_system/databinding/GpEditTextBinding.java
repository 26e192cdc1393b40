/*
 * Holds references to the text field layout's eight views, its root and the EditText included,
 * each found once by ID. inflate builds gp_edit_text against the parent, adds it when asked and
 * passes the new root to bind. bind finds the seven child views in a fixed order, throws naming
 * the first one missing, and casts the root to LinearLayout. The layout shares its box, label,
 * icon and error IDs with the dropdown binding; only input differs.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.libraries.lib_design_system.R;

/**
 * The text field: the box with its top label, input and icon, and the labels under it.
 */
public final class GpEditTextBinding {
   /**
    * This is the layout's root, which getRoot returns; bind fills it by casting the view it was
    * given.
    */
   public final LinearLayout rootView;

   public final ConstraintLayout box;

   public final TextView topLabel;

   public final EditText input;

   public final ImageView rightIcon;

   public final TextView bottomLabel;

   public final View errorContainer;

   public final TextView error;

   public GpEditTextBinding(LinearLayout rootView, ConstraintLayout box, TextView topLabel, EditText input,
         ImageView rightIcon, TextView bottomLabel, View errorContainer, TextView error) {
      this.rootView = rootView;
      this.box = box;
      this.topLabel = topLabel;
      this.input = input;
      this.rightIcon = rightIcon;
      this.bottomLabel = bottomLabel;
      this.errorContainer = errorContainer;
      this.error = error;
   }

   /**
    * The first view that is missing names its ID in the exception.
    */
   public static GpEditTextBinding bind(View rootView) {
      // id always holds the ID about to be looked up, so when a lookup fails it names that view.
      // For example, a missing input leaves id at R.id.input.
      int id = R.id.box;
      ConstraintLayout box = rootView.findViewById(id);
      if (box != null) {
         id = R.id.top_label;
         TextView topLabel = rootView.findViewById(id);
         if (topLabel != null) {
            id = R.id.input;
            EditText input = rootView.findViewById(id);
            // The null check runs only when box and topLabel were found; a miss anywhere falls
            // through to the throw.
            if (input != null) {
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
                           // LinearLayout throws ClassCastException here, only after every child
                           // was found.
                           return new GpEditTextBinding((LinearLayout) rootView, box, topLabel, input, rightIcon, bottomLabel, errorContainer, error);
                        }
                     }
                  }
               }
            }
         }
      }

      // The message appends the full package:type/entry name of the first missing ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static GpEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with false gives the root the parent's layout parameters without attaching
      // it. parent may be null only when attachToParent is false, because addView needs it.
      View root = inflater.inflate(R.layout.gp_edit_text, parent, false);
      // Attaching after inflation means the root is added to parent at most once.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind searches the new root, so views outside this layout cannot match.
      return bind(root);
   }

   /**
    * Returns the LinearLayout that bind cast and stored in the constructor.
    */
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
