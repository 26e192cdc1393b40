/*
 * Stand-in for thoughtbot's expandable-recyclerview: the groups with their expanded flags, seen as
 * one flat list of group rows followed by the child rows of the expanded groups.
 */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    private int rowCount(int groupIndex) {
        return 1 + (expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItemCount() : 0);
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) count += rowCount(i);
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPosition) {
        int remaining = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            int rows = rowCount(i);
            if (remaining == 0) return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1, flatPosition);
            if (remaining < rows) return new ExpandableListPosition(ExpandableListPosition.CHILD, i, remaining - 1, flatPosition);
            remaining -= rows;
        }
        throw new IndexOutOfBoundsException("flat position " + flatPosition);
    }

    public int getFlattenedGroupIndex(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) position += rowCount(i);
        return position;
    }

    public int getFlattenedGroupIndex(ExpandableGroup group) {
        return getFlattenedGroupIndex(groups.indexOf(group));
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition position) {
        return groups.get(position.groupPos);
    }
}
