package net.wellavik.planner.multi.onboarding;

/**
 * Resource value used by the onboarding module.
 */
public final class OnboardingLabelIds {
    /**
     * Fixed int value assigned once in the static initializer below.
     */
    public static final int labelId;

    static {
        // Set once when the class is first loaded.
        labelId = 2131951973;
    }
}
