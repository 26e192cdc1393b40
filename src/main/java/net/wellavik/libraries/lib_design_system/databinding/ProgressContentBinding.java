/*
 * Binds the progress_content layout. bind looks up seven required child views by ID in a fixed
 * order and builds the binding with the root cast to ConstraintLayout, which getRoot returns.
 * Several fields are named differently from the IDs they are bound from, so the mapping is noted
 * on each field. A missing view makes bind throw NullPointerException naming its resource; inflate
 * inflates without attaching, adds the root to the parent when asked, and then binds.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.libraries.lib_design_system.R;

public final class ProgressContentBinding {
   /**
    * Holds the ImageView found under R.id.actionIconView.
    */
   public final ImageView rightIcon;

   /**
    * Holds the TextView found under R.id.badgeView.
    */
   public final TextView counter;

   /**
    * Holds the FrameLayout found under R.id.contentContainer.
    */
   public final FrameLayout container;

   /**
    * Holds the ConstraintLayout found under R.id.emptyStateLayout.
    */
   public final ConstraintLayout button;

   /**
    * Holds the ImageView found under R.id.iconView.
    */
   public final ImageView leftIcon;

   public final ConstraintLayout rootView;

   /**
    * Holds the TextView found under R.id.messageView.
    */
   public final TextView title;

   /**
    * Holds the ProgressBar found under R.id.progressBar.
    */
   public final ProgressBar buttonLoading;

   public ProgressContentBinding(ConstraintLayout rootView, FrameLayout contentContainer,
         ProgressBar progressBar, ConstraintLayout emptyStateLayout, TextView messageView,
         ImageView iconView, ImageView actionIconView, TextView actionTextView) {
      this.rootView = rootView;
      this.container = contentContainer;
      this.buttonLoading = progressBar;
      this.button = emptyStateLayout;
      this.title = messageView;
      this.leftIcon = iconView;
      this.rightIcon = actionIconView;
      this.counter = actionTextView;
   }

   public static ProgressContentBinding bind(View rootView) {
      // id is reassigned before every lookup, so the throw at the end names the view that failed;
      // for example, a missing progressBar leaves id at R.id.progressBar.
      int id = R.id.contentContainer;
      FrameLayout contentContainer = rootView.findViewById(id);
         if (contentContainer != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar != null) {
               id = R.id.emptyStateLayout;
               ConstraintLayout emptyStateLayout = rootView.findViewById(id);
               if (emptyStateLayout != null) {
                  id = R.id.messageView;
                  TextView messageView = rootView.findViewById(id);
                  if (messageView != null) {
                     id = R.id.iconView;
                     ImageView iconView = rootView.findViewById(id);
                     if (iconView != null) {
                        id = R.id.actionIconView;
                        ImageView actionIconView = rootView.findViewById(id);
                        if (actionIconView != null) {
                           id = R.id.badgeView;
                           TextView actionTextView = rootView.findViewById(id);
                           if (actionTextView != null) {
                              // Casts the root to ConstraintLayout, so a root of another type
                              // throws ClassCastException even after all seven children were
                              // found.
                              return new ProgressContentBinding((ConstraintLayout) rootView, contentContainer, progressBar, emptyStateLayout, messageView, iconView, actionIconView, actionTextView);
                           }
                        }
                     }
                  }
               }
            }
         }

         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ProgressContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // A null parent is accepted here when attachToParent is false.
      View root = inflater.inflate(R.layout.progress_content, parent, false);
        if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
