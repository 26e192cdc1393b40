/*
 * Binds the list_item layout, whose seven required child views bind looks up by ID and stores as
 * fields. inflate requires a non-null parent, lets the inflater attach the layout to that parent,
 * and then binds the parent itself, so the lookups search the parent's subtree. bind does not cast
 * its root, so any View type is accepted.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.wellavik.libraries.lib_design_system.R;

import java.util.Objects;

public final class ListItemBinding {
   /**
    * Holds the TextView found under R.id.badgeView.
    */
   public final TextView badgeView;

   public final TextView captionView;

   public final View dividerView;

   /**
    * Holds the ImageView found under R.id.leadingIcon.
    */
   public final ImageView leadingIconView;

   public final TextView subtitleView;

   public final TextView titleView;

   /**
    * Holds the ImageView found under R.id.trailingIcon.
    */
   public final ImageView trailingIconView;

   public ListItemBinding(View rootView, TextView titleView, ImageView leadingIconView,
         ImageView trailingIconView, TextView subtitleView, TextView captionView, TextView badgeView,
         View dividerView) {
      this.titleView = titleView;
      this.leadingIconView = leadingIconView;
      this.trailingIconView = trailingIconView;
      this.subtitleView = subtitleView;
      this.captionView = captionView;
      this.badgeView = badgeView;
      this.dividerView = dividerView;
   }

   public static ListItemBinding bind(View rootView) {
      // id tracks the lookup in progress, so the throw below names the first of the seven views
      // that came back null.
      int id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView != null) {
         id = R.id.leadingIcon;
         ImageView leadingIconView = rootView.findViewById(id);
         if (leadingIconView != null) {
            id = R.id.trailingIcon;
            ImageView trailingIconView = rootView.findViewById(id);
            if (trailingIconView != null) {
               id = R.id.subtitleView;
               TextView subtitleView = rootView.findViewById(id);
               if (subtitleView != null) {
                  id = R.id.captionView;
                  TextView captionView = rootView.findViewById(id);
                  if (captionView != null) {
                     id = R.id.badgeView;
                     TextView badgeView = rootView.findViewById(id);
                     if (badgeView != null) {
                        id = R.id.dividerView;
                        View dividerView = rootView.findViewById(id);
                        if (dividerView != null) {
                           // No cast is applied here, so the binding works whatever the root's
                           // view type is.
                           return new ListItemBinding(rootView, titleView, leadingIconView, trailingIconView, subtitleView, captionView, badgeView, dividerView);
                        }

                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns id into the resource name
      // used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Fails fast with a NullPointerException whose message is "parent", because the layout must
      // be attached to a real parent.
      Objects.requireNonNull(parent, "parent");
      // The two-argument inflate attaches the inflated layout to parent because parent is
      // non-null, so this method offers no way to skip attaching.
      inflater.inflate(R.layout.list_item, parent);
      // Binds the parent, not the inflated child, so the required views are found inside the
      // parent's subtree.
      return bind((View) parent);
   }
}
