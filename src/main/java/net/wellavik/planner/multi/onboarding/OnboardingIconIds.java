package net.wellavik.planner.multi.onboarding;

/**
 * Resource value used by the onboarding module.
 */
public final class OnboardingIconIds {
    /**
     * Fixed int value assigned once in the static initializer below.
     */
    public static final int iconId;

    static {
        // Set once when the class is first loaded.
        iconId = 2131165843;
    }
}
