/*
 * Binds the edit_text_row layout. bind looks up eight required child views by ID in a fixed order
 * and passes them to the constructor together with the root, which it casts to LinearLayout. The
 * local id is overwritten before each lookup, so when one lookup fails the exception names exactly
 * the resource that was missing. inflate inflates without attaching, adds the root to the parent
 * when asked, and then delegates to bind.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatEditText;

import net.wellavik.libraries.lib_design_system.R;

public final class EditTextRowBinding {
   /**
    * Holds the TextView found under R.id.rowBadge.
    */
   public final TextView counterView;

   public final ConstraintLayout contentLayout;

   /**
    * Holds the TextView found under R.id.rowSubtitle.
    */
   public final TextView hintView;

   public final EmojiAppCompatEditText inputView;

   public final ImageView iconView;

   /**
    * Holds the inner LinearLayout found under R.id.rowLayout; this is a child of the root view,
    * not the root itself.
    */
   public final LinearLayout rootLayout2;

   public final TextView titleView;

   public EditTextRowBinding(LinearLayout rootLayout, FrameLayout frameLayout, TextView titleView,
         ConstraintLayout contentLayout, TextView hintView, LinearLayout rootLayout2,
         EmojiAppCompatEditText inputView, ImageView iconView, TextView counterView) {
      this.titleView = titleView;
      this.contentLayout = contentLayout;
      this.hintView = hintView;
      this.rootLayout2 = rootLayout2;
      this.inputView = inputView;
      this.iconView = iconView;
      this.counterView = counterView;
   }

   public static EditTextRowBinding bind(View rootView) {
      // id always holds the ID of the lookup in progress, so the single throw at the end can
      // report whichever view was missing.
      int id = R.id.rowContainer;
      // This is the first required view; a null here skips every later lookup and falls straight
      // through to the throw, with id still set to rowContainer.
      FrameLayout rootLayout = rootView.findViewById(id);
      if (rootLayout != null) {
         id = R.id.rowTitle;
         TextView titleView = rootView.findViewById(id);
         if (titleView != null) {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout != null) {
               id = R.id.rowSubtitle;
               TextView hintView = rootView.findViewById(id);
               if (hintView != null) {
                  id = R.id.rowLayout;
                  LinearLayout rootLayout2 = rootView.findViewById(id);
                  if (rootLayout2 != null) {
                     id = R.id.inputView;
                     EmojiAppCompatEditText inputView = rootView.findViewById(id);
                     if (inputView != null) {
                        id = R.id.rowIcon;
                        ImageView iconView = rootView.findViewById(id);
                        if (iconView != null) {
                           id = R.id.rowBadge;
                           TextView counterView = rootView.findViewById(id);
                           if (counterView != null) {
                              // Casts the root to LinearLayout, so a root of another type throws
                              // ClassCastException even when every child was found.
                              return new EditTextRowBinding((LinearLayout) rootView, rootLayout, titleView, contentLayout, hintView, rootLayout2, inputView, iconView, counterView);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. getResourceName turns the current id into its
      // full resource name for the message; for example, a missing rowIcon leaves id at
      // R.id.rowIcon, so the message names rowIcon.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static EditTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates unattached so that attaching stays under this method's control; a null parent is
      // accepted when attachToParent is false.
      View root = inflater.inflate(R.layout.edit_text_row, parent, false);
        if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
