/*
 * Wraps the checkbox_item layout and its one required CheckBox. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, and then calls bind. bind casts the
 * root to ConstraintLayout and throws NullPointerException naming the resource when the checkbox
 * is absent.
 */
package net.wellavik.libraries.lib_design_system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.libraries.lib_design_system.R;

public final class CheckBoxItemBinding {
   public final CheckBox checkbox;

   public CheckBoxItemBinding(ConstraintLayout rootView, CheckBox checkBox) {
      this.checkbox = checkBox;
   }

   public static CheckBoxItemBinding bind(View rootView) {
      int id = R.id.checkbox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox != null) {
         return new CheckBoxItemBinding((ConstraintLayout) rootView, checkBox);
      } else {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false stops the inflater from attaching, so a null parent is accepted here as long
      // as attachToParent is false.
      View root = inflater.inflate(R.layout.checkbox_item, parent, false);
        if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
