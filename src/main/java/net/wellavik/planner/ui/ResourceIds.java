/*
 * Publishes one fixed resource id, assigned once at class initialisation.
 */
package net.wellavik.planner.ui;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131296261;
    }
}
