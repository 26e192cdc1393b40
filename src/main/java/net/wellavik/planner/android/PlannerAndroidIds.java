/*
 * Holds one integer constant, appIconId, as a fixed resource id.
 */
package net.wellavik.planner.android;

public final class PlannerAndroidIds {
    public static final int appIconId = 2131099760;
}
