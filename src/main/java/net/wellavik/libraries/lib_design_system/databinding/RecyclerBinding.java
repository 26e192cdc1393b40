/*
 * Binds the recycler layout, which has one required RecyclerView. bind casts the root to
 * ConstraintLayout, which getRoot returns, and throws NullPointerException naming the resource
 * when the RecyclerView is absent. inflate inflates without attaching, adds the root to the parent
 * when asked, and then binds.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.libraries.lib_design_system.R;

public final class RecyclerBinding {
   public final ConstraintLayout rootView;

   public final RecyclerView recyclerView;

   public RecyclerBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   public static RecyclerBinding bind(View rootView) {
      int id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView != null) {
         // Casts the root to ConstraintLayout, so a root of another type throws ClassCastException
         // even though the RecyclerView was found.
         return new RecyclerBinding((ConstraintLayout) rootView, recyclerView);
      } else {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates unattached and adds the root by hand only when asked; a null parent is accepted
      // when attachToParent is false.
      View root = inflater.inflate(R.layout.recycler, parent, false);
        if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
