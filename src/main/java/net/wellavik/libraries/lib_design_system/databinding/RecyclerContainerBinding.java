/*
 * Binds the recycler_container layout. bind looks up five required children by ID in order
 * (containerLayout, containerTitle, containerSubtitle, recyclerView, emptyView) and builds the
 * binding with the root cast to FrameLayout, which getRoot returns. The first missing child makes
 * bind throw NullPointerException naming its resource. inflate inflates without attaching, adds
 * the root to the parent when asked, and then binds.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.libraries.lib_design_system.R;

public final class RecyclerContainerBinding {
   public final ConstraintLayout containerLayout;

   /**
    * Holds the view found under R.id.emptyView, which may be of any View type.
    */
   public final View emptyView;

   public final FrameLayout rootView;

   public final RecyclerView recyclerView;

   /**
    * Holds the TextView found under R.id.containerSubtitle.
    */
   public final TextView subtitleView;

   /**
    * Holds the TextView found under R.id.containerTitle.
    */
   public final TextView titleView;

   public RecyclerContainerBinding(FrameLayout rootView, ConstraintLayout containerLayout,
         TextView titleView, TextView subtitleView, RecyclerView recyclerView, View emptyView) {
      this.rootView = rootView;
      this.containerLayout = containerLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.recyclerView = recyclerView;
      this.emptyView = emptyView;
   }

   public static RecyclerContainerBinding bind(View rootView) {
      // id always holds the ID being looked up, so when a lookup returns null, control falls to
      // the shared throw with the right ID to report.
      int id = R.id.containerLayout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
     if (containerLayout != null) {
         id = R.id.containerTitle;
         TextView titleView = rootView.findViewById(id);
         if (titleView != null) {
            id = R.id.containerSubtitle;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView != null) {
               id = R.id.recyclerView;
               RecyclerView recyclerView = rootView.findViewById(id);
               if (recyclerView != null) {
                  id = R.id.emptyView;
                  View emptyView = rootView.findViewById(id);
                  if (emptyView != null) {
                     // Casts the root to FrameLayout, so a root of another type throws
                     // ClassCastException even after all five children were found.
                     return new RecyclerContainerBinding((FrameLayout) rootView, containerLayout, titleView, subtitleView, recyclerView, emptyView);
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; for example, a missing emptyView leaves id at
      // R.id.emptyView, and getResourceName turns it into the name shown in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static RecyclerContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // A null parent is accepted here when attachToParent is false.
      View root = inflater.inflate(R.layout.recycler_container, parent, false);
        if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
