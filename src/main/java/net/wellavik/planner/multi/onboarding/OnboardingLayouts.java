package net.wellavik.planner.multi.onboarding;

/**
 * Layout of the onboarding's reset-password form.
 */
public final class OnboardingLayouts {
    /**
     * Inflated for the form whose views OnboardingIds names, so the two must stay in step.
     */
    public static final int onboardingContent = R.layout.view_reset_password;
}
