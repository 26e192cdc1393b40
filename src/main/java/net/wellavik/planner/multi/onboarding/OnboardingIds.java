/*
 * Ties each generic name the binding uses to one reset_* layout id. The names follow the binding,
 * not the ids: for example, logoImage is reset_success and formContainer is reset_step_1.
 */
package net.wellavik.planner.multi.onboarding;

/**
 * View ids the reset-password form's binding (OnboardingBinding) looks up.
 */
public final class OnboardingIds {
    public static final int continueButton = R.id.reset_button;
    public static final int secondaryButton = R.id.reset_cancel;
    public static final int footerText = R.id.reset_confirmation;
    public static final int buttonsContainer = R.id.reset_step_2;
    public static final int formContainer = R.id.reset_step_1;
    public static final int primaryButton = R.id.reset_back;
    public static final int emailInput = R.id.reset_email;
    public static final int headerText = R.id.reset_subtitle;
    public static final int logoImage = R.id.reset_success;
    public static final int industryVariantsText = R.id.reset_title;
}
