package net.wellavik.planner.multi.checklist;

/**
 * Style resource ids; values must match the resource table.
 */
public final class StyleIds {
    public static final int id7f13014c=2131951948;
    public static final int id7f130356=2131952470;
}
