package net.wellavik.planner.multi.onboarding.presentation.activities.home;

import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.OnboardingView;

/**
 * Maps each OnboardingView ordinal to a case number from 1 to 5; unlisted steps stay 0 and fall through
 * to the default branch.
 */
public final class HomeStepSwitchMapping {
    /**
     * Sized from values() at class load, so a newly added step gets a 0 slot instead of an
     * out-of-range index.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[OnboardingView.values().length];

    static {
        $EnumSwitchMapping$0[OnboardingView.LOGIN_VIEW.ordinal()] = 1;
        $EnumSwitchMapping$0[OnboardingView.REGISTER_VIEW_STEP_1.ordinal()] = 2;
        $EnumSwitchMapping$0[OnboardingView.REGISTER_VIEW_STEP_2.ordinal()] = 3;
        $EnumSwitchMapping$0[OnboardingView.RESET_PASSWORD_VIEW_STEP_1.ordinal()] = 4;
        $EnumSwitchMapping$0[OnboardingView.RESET_PASSWORD_VIEW_STEP_2.ordinal()] = 5;
    }
}
