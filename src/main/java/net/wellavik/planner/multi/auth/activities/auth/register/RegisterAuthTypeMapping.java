/*
 * Maps each AuthType ordinal to a case number: FACEBOOK gives 1, GOOGLE gives 2, and any other
 * constant stays at the int array default of 0.
 */
package net.wellavik.planner.multi.auth.activities.auth.register;

import net.wellavik.planner.multi.auth.activities.auth.model.AuthType;

public final class RegisterAuthTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[AuthType.values().length];

    static {
        $EnumSwitchMapping$0[AuthType.FACEBOOK.ordinal()] = 1;
        $EnumSwitchMapping$0[AuthType.GOOGLE.ordinal()] = 2;
    }
}
