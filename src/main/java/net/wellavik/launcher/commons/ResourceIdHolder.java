/*
 * Holds one fixed int value, assigned once when the class initializes.
 */
package net.wellavik.launcher.commons;

public final class ResourceIdHolder {
    public static final int resourceId;

    static {
        resourceId = 2131886174;
    }
}
