/*
 * Holds one fixed int constant, dimensionId, for other code to reference.
 */
package net.wellavik.planner.multi.auth;

public final class AuthDimens {
    public static final int dimensionId = 2131099766;
}
