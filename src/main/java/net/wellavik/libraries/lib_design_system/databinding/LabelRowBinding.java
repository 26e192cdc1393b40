/*
 * Binds the label_row layout. bind looks up eight required child views by ID in a fixed order,
 * from rowContainer through emojiView, and builds the binding with the root cast to LinearLayout.
 * id is reassigned before every lookup, so the NullPointerException thrown at the end names the
 * first view that was not found. inflate inflates without attaching, adds the root to the parent
 * when asked, and then binds.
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
import androidx.emoji.widget.EmojiAppCompatTextView;

import net.wellavik.libraries.lib_design_system.R;

public final class LabelRowBinding {
   /**
    * Holds the TextView found under R.id.rowBadge.
    */
   public final TextView badgeView;

   public final ConstraintLayout contentLayout;

   /**
    * Holds the emoji-capable text view found under R.id.emojiView, which is the last required
    * lookup.
    */
   public final EmojiAppCompatTextView emojiView;

   public final ImageView iconView;

   /**
    * Holds the inner LinearLayout found under R.id.rowLayout, a child of the root view rather than
    * the root itself.
    */
   public final LinearLayout rootLayout2;

   /**
    * Holds the TextView found under R.id.rowSubtitle.
    */
   public final TextView subtitleView;

   public final TextView titleView;

   public LabelRowBinding(LinearLayout rootLayout, FrameLayout frameLayout, TextView titleView,
         ConstraintLayout contentLayout, TextView subtitleView, LinearLayout rootLayout2,
         ImageView iconView, TextView badgeView, EmojiAppCompatTextView emojiView) {
      this.titleView = titleView;
      this.contentLayout = contentLayout;
      this.subtitleView = subtitleView;
      this.rootLayout2 = rootLayout2;
      this.iconView = iconView;
      this.badgeView = badgeView;
      this.emojiView = emojiView;
   }

   public static LabelRowBinding bind(View rootView) {
      // Lookups run in a fixed order, and each needs the one before it to have succeeded; a null
      // at any step leaves id on that step's ID and falls through to the throw.
      int id = R.id.rowContainer;
      FrameLayout rootLayout = rootView.findViewById(id);
      if (rootLayout != null) {
         id = R.id.rowTitle;
         TextView titleView = rootView.findViewById(id);
         if (titleView != null) {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout != null) {
               id = R.id.rowSubtitle;
               TextView subtitleView = rootView.findViewById(id);
               if (subtitleView != null) {
                  id = R.id.rowLayout;
                  LinearLayout rootLayout2 = rootView.findViewById(id);
                  if (rootLayout2 != null) {
                     id = R.id.rowIcon;
                     ImageView iconView = rootView.findViewById(id);
                     if (iconView != null) {
                        id = R.id.rowBadge;
                        TextView badgeView = rootView.findViewById(id);
                        if (badgeView != null) {
                           id = R.id.emojiView;
                           EmojiAppCompatTextView emojiView = rootView.findViewById(id);
                           if (emojiView != null) {
                              // Casts the root to LinearLayout, so a root of another type throws
                              // ClassCastException even after every child was found.
                              return new LabelRowBinding((LinearLayout) rootView, rootLayout, titleView, contentLayout, subtitleView, rootLayout2, iconView, badgeView, emojiView);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; for example, a missing emojiView leaves id at
      // R.id.emojiView, so the message names that resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static LabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates unattached and then adds the root by hand; a null parent works only when
      // attachToParent is false.
      View root = inflater.inflate(R.layout.label_row, parent, false);
        if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
