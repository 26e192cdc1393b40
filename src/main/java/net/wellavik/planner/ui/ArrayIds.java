/*
 * Publishes one fixed array resource id, assigned once at class initialisation.
 */
package net.wellavik.planner.ui;

public final class ArrayIds {
    public static final int arrayId;

    static {
        arrayId = 2130903040;
    }
}
