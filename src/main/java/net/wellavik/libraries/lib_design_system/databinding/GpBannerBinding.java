/*
 * Holds direct references to the seven views of the banner layout, each found once by ID. inflate
 * adds gp_banner into the given parent and then calls bind on that parent, so the parent becomes
 * the search root. Unlike the other bindings, this class keeps no root field and has no getRoot.
 * bind looks the views up in a fixed order and throws as soon as one is missing.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import net.wellavik.libraries.lib_design_system.R;

/**
 * The banner's views: the coloured top strip, the icon, the texts, the two actions and the close
 * button.
 */
public final class GpBannerBinding {
   public final View topView;

   public final ImageView icon;

   public final TextView title;

   public final TextView message;

   public final TextView action;

   public final TextView secondaryAction;

   public final ImageView close;

   public GpBannerBinding(View topView, ImageView icon, TextView title, TextView message, TextView action,
         TextView secondaryAction, ImageView close) {
      this.topView = topView;
      this.icon = icon;
      this.title = title;
      this.message = message;
      this.action = action;
      this.secondaryAction = secondaryAction;
      this.close = close;
   }

   /**
    * The first view that is missing names its ID in the exception.
    */
   public static GpBannerBinding bind(View rootView) {
      // id is set before each lookup so that, when the chain breaks, it still holds the first
      // missing view's ID for the message. For example, if title is absent, id is R.id.title when
      // control reaches the throw.
      int id = R.id.top_view;
      View topView = rootView.findViewById(id);
      // Each nested lookup runs only when the one before it succeeded, so every lookup after the
      // first miss is skipped.
      if (topView != null) {
         id = R.id.icon;
         ImageView icon = rootView.findViewById(id);
         if (icon != null) {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title != null) {
               id = R.id.message;
               TextView message = rootView.findViewById(id);
               if (message != null) {
                  id = R.id.action;
                  TextView action = rootView.findViewById(id);
                  if (action != null) {
                     id = R.id.secondary_action;
                     TextView secondaryAction = rootView.findViewById(id);
                     if (secondaryAction != null) {
                        id = R.id.close;
                        ImageView close = rootView.findViewById(id);
                        if (close != null) {
                           return new GpBannerBinding(topView, icon, title, message, action, secondaryAction, close);
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry form of the ID, which the message then
      // appends.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * The layout is added straight into parent, and the views are looked up from parent.
    */
   public static GpBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // A null parent throws here with the message "parent", before anything is inflated.
      Objects.requireNonNull(parent, "parent");
      // With a non-null root, this two-argument inflate attaches the inflated views to parent,
      // which is why bind can search parent.
      inflater.inflate(R.layout.gp_banner, parent);
      // The cast only widens ViewGroup to View, so bind receives the parent, not a root of the
      // banner's own.
      return bind((View) parent);
   }
}
