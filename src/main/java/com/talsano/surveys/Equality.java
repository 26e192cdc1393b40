package com.talsano.surveys;

import java.util.Arrays;

/**
 * Null-safe equality and hashing for the SDK's value classes.
 */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        // Uses a's equals, so the result follows a's definition when the classes differ.
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object... values) {
        // Order matters; null elements hash as 0, and no arguments give 1.
        return Arrays.hashCode(values);
    }
}
