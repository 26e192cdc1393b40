package net.wellavik.planner.features.inbox;

/**
 * String resource id used by the inbox module.
 */
public final class StringIds {
    /**
     * Resolved through Resources at runtime; a mismatched value makes that lookup fail.
     */
    public static final int stringId = 0x7f130356;
}
