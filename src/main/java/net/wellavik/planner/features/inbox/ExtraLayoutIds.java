package net.wellavik.planner.features.inbox;

/**
 * Resource id constant used by the inbox module.
 */
public final class ExtraLayoutIds {
    /**
     * Consumers refer to the layout through this constant, so it must match the value the resource
     * table assigns.
     */
    public static final int extraLayoutId = 0x7f030003;
}
