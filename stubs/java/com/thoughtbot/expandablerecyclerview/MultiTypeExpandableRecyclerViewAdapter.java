/*
 * Stand-in for thoughtbot's expandable-recyclerview: the expandable adapter whose group and child
 * rows come in several view types.
 */
package com.thoughtbot.expandablerecyclerview;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * The inherited onCreateViewHolder gives any view type that isGroup rejects to
 * onCreateChildViewHolder without asking isChild, whereas the library's multi-type adapter throws
 * IllegalArgumentException for a type that is neither.
 */
public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends ExpandableRecyclerViewAdapter<GVH, CVH> {

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    public int getGroupViewType(int position, ExpandableGroup group) {
        return ExpandableListPosition.GROUP;
    }

    public int getChildViewType(int position, ExpandableGroup group, int childIndex) {
        return ExpandableListPosition.CHILD;
    }

    public boolean isChild(int viewType) {
        return viewType == ExpandableListPosition.CHILD;
    }

    @Override
    protected boolean isGroup(int viewType) {
        return viewType == ExpandableListPosition.GROUP;
    }

    @Override
    public int getItemViewType(int position) {
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPos);
        if (listPos.type == ExpandableListPosition.GROUP) {
            return getGroupViewType(position, group);
        }
        return getChildViewType(position, group, listPos.childPos);
    }
}
