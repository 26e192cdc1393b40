/*
 * Holds drawable ids, three as literal integers and task_icon taken from R.drawable.
 */
package net.wellavik.planner.multi.checklist;

public final class DrawableIds {
    public static final int id7f080100=2131230976;
    public static final int id7f080106=2131230982;
    public static final int id7f0801c5=2131231173;
    public static final int task_icon = R.drawable.checklist_task_icon;
}
