/*
 * Binds a checklist layout rooted at a ConstraintLayout. bind checks four child views in order and
 * builds a binding that keeps only the recycler view and the title view. A missing view raises a
 * NullPointerException that names the first id not found.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistBinding {
    public final RecyclerView recyclerView;
    public final TextView titleView;

    /**
     * Only recyclerView and titleView are stored; bind checks the other arguments but they are not
     * kept.
     */
    public ChecklistBinding(ConstraintLayout rootView, ConstraintLayout layout, RecyclerView recyclerView,
                            TextView titleView, TextView subtitleView, View footerView) {
        this.recyclerView=recyclerView;
        this.titleView=titleView;
    }

    public static ChecklistBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if every child exists.
        ConstraintLayout layout=(ConstraintLayout)rootView;
        // Uses checklistRecyclerView, a different id from the recyclerView that
        // ChecklistActivityBinding looks up.
        int id=ViewIds.checklistRecyclerView;
        RecyclerView recyclerView=(RecyclerView)rootView.findViewById(id);
        if(recyclerView!=null){
            id=ViewIds.titleView;
            TextView titleView=(TextView)rootView.findViewById(id);
            if(titleView!=null){
                id=ViewIds.subtitleView;
                TextView subtitleView=(TextView)rootView.findViewById(id);
                // subtitleView and footerView must still exist, so removing either from the layout
                // makes bind throw even though no field exposes them.
                if(subtitleView!=null){
                    id=ViewIds.footerView;
                    View footerView=rootView.findViewById(id);
                    if(footerView!=null){
                        return new ChecklistBinding(layout,(ConstraintLayout)rootView,recyclerView,
                        titleView,subtitleView,footerView);
                        
                    }

                }

            }

        }

        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
