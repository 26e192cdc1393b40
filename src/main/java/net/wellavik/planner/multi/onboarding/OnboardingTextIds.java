package net.wellavik.planner.multi.onboarding;

/**
 * Resource values used by the onboarding module.
 */
public final class OnboardingTextIds {
    /**
     * Fixed int values assigned once in the static initializer below; they are not compile-time
     * constants.
     */
    public static final int primaryTextId;
    public static final int secondaryTextId;

    static {
        // Both values are set once when the class is first loaded.
        primaryTextId = 2131099752;
        secondaryTextId = 2131099775;
    }
}
