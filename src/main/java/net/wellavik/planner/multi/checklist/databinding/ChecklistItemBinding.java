/*
 * Binds a list item layout with a ConstraintLayout root: bind finds the icon image and the caption
 * text, and the constructor exposes them as icon and title.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistItemBinding {
    public final ImageView icon;
    public final TextView title;

    /**
     * rootView is cast and passed but not stored, so this binding gives no way back to its root.
     */
    public ChecklistItemBinding(ConstraintLayout rootView, ImageView iconImage,
                            TextView captionText) {
        this.icon=iconImage;
        this.title=captionText;
    }

    public static ChecklistItemBinding bind(View rootView) {
        int id=ViewIds.iconImage;
        ImageView iconImage=(ImageView)rootView.findViewById(id);
        if(iconImage!=null){
            id=ViewIds.captionText;
            TextView captionText=(TextView)rootView.findViewById(id);
            if(captionText!=null){
                return new ChecklistItemBinding((ConstraintLayout)rootView,iconImage,
                captionText);
                
            }

        }

        // Reached when either lookup returns null; id still holds iconImage if the first lookup
        // failed, and captionText otherwise.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
