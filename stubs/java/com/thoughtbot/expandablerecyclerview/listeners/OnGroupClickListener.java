/* Stand-in for thoughtbot's expandable-recyclerview: a click on a group row at a flat position. */
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /** Returns whether the group is expanded after the click. */
    boolean onGroupClick(int flatPos);
}
