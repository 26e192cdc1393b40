/*
 * Maps each AuthType ordinal to a small case number: FACEBOOK gives 1, GOOGLE gives 2, and any
 * other constant keeps Java's default 0.
 */
package net.wellavik.planner.multi.auth.activities.auth.login.viewmodel;

import net.wellavik.planner.multi.auth.activities.auth.model.AuthType;

public final class LoginAuthTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[AuthType.values().length];

    static {
        $EnumSwitchMapping$0[AuthType.FACEBOOK.ordinal()] = 1;
        $EnumSwitchMapping$0[AuthType.GOOGLE.ordinal()] = 2;
    }
}
