/*
 * Holds one fixed int constant, titleStringId, for other code to reference.
 */
package net.wellavik.planner.multi.auth;

public final class AuthStrings2 {
    public static final int titleStringId = 2131951973;
}
