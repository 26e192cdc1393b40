/*
 * Holds one table indexed by OnboardingView ordinal. LOGIN_VIEW maps to 1, the two register steps
 * to 2 and 3, and the two reset-password steps to 4 and 5. Any other constant reads 0.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home;

import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.OnboardingView;

public final class HomeStepSwitchMappingTwo {
    public static final int[] $EnumSwitchMapping$0 = new int[OnboardingView.values().length];

    static {
        $EnumSwitchMapping$0[OnboardingView.LOGIN_VIEW.ordinal()] = 1;
        $EnumSwitchMapping$0[OnboardingView.REGISTER_VIEW_STEP_1.ordinal()] = 2;
        $EnumSwitchMapping$0[OnboardingView.REGISTER_VIEW_STEP_2.ordinal()] = 3;
        $EnumSwitchMapping$0[OnboardingView.RESET_PASSWORD_VIEW_STEP_1.ordinal()] = 4;
        $EnumSwitchMapping$0[OnboardingView.RESET_PASSWORD_VIEW_STEP_2.ordinal()] = 5;
    }
}
