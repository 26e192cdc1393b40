/*
 * Stand-in for thoughtbot's expandable-recyclerview: where a flat row stands, a group row or one of
 * a group's children.
 */
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int type;
    public final int groupPos;
    public final int childPos;
    public final int flatListPos;

    public ExpandableListPosition(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }

    /** The group in the high 32 bits and the child (-1 for the group row) in the low ones. */
    public long getPackedPosition() {
        return ((long) groupPos << 32) | (childPos & 0xffffffffL);
    }
}
