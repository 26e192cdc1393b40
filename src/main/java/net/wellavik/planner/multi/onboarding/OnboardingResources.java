/*
 * Gives each onboarding string a name the views refer to; error reuses the shared R.string.error
 * rather than an onboarding_ string.
 */
package net.wellavik.planner.multi.onboarding;

/**
 * Strings of the onboarding forms, under the names the views use.
 */
public final class OnboardingResources {
    public static final int btnLogin = R.string.onboarding_btn_login;
    /**
     * Same string as btnLogin, under its resource's own name, so either spelling resolves to one
     * entry.
     */
    public static final int onboarding_btn_login = R.string.onboarding_btn_login;
    public static final int btnRegister = R.string.onboarding_btn_register;
    public static final int loginQuestion = R.string.onboarding_login_question;
    public static final int registerQuestion = R.string.onboarding_register_question;
    public static final int error = R.string.error;
    public static final int emailError = R.string.onboarding_error_login_email;
    public static final int passwordError = R.string.onboarding_error_login_password;
    public static final int nameLengthError = R.string.onboarding_error_name_length;
    public static final int roleError = R.string.onboarding_error_role;
}
