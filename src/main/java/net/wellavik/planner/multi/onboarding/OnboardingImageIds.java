/*
 * Holds three int resource values, assigned in a static initializer, so they are not compile-time
 * constants that other classes would inline.
 */
package net.wellavik.planner.multi.onboarding;

/**
 * Resource values used by the onboarding module.
 */
public final class OnboardingImageIds {
    public static final int firstIconId;
    public static final int secondIconId;
    public static final int thirdIconId;

    static {
        firstIconId = 2131231123;
        secondIconId = 2131231124;
        thirdIconId = 2131231125;
    }
}
