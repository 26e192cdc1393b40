package net.wellavik.planner.features.inbox;

/**
 * Resource id constants used by the inbox module.
 */
public final class SecondaryViewIds {
    /**
     * Both ids are compared against view ids at runtime; they must match the generated resource
     * table.
     */
    public static final int firstViewId = 0x7f090002;
    public static final int secondViewId = 0x7f090005;
}
