package net.wellavik.planner.multi.auth;

/**
 * Style of the action text in the sign-up prompt (the same style as the login prompt's).
 */
public final class AuthStyles {
    /**
     * This copies AuthStrings2.titleStringId, so the two fields always hold the same value.
     */
    public static final int titleStringId = AuthStrings2.titleStringId;
}
