/*
 * Each constant copies one id from R.string, grouped into screen titles, registration prompts and
 * labels, role names, and texts for dialogs and field errors. Several names resolve to the same
 * id.
 */
package net.wellavik.planner.multi.auth;

/**
 * String resources of the sign-in, registration and reset-password screens, under the names they use.
 */
public final class AuthStrings {
    public static final int loginTitle = R.string.auth_login_title;
    public static final int registerTitle = R.string.auth_register_title;

    public static final int legalTextShort = R.string.auth_legal_text_short;
    /**
     * countryId is the one id here without the auth_ prefix, read from the shared country_id
     * string.
     */
    public static final int countryId = R.string.country_id;
    public static final int signupSignin = R.string.auth_register_signin;
    public static final int signupQuestion = R.string.auth_register_question;
    public static final int signinWithFacebook = R.string.auth_register_with_facebook;
    public static final int signinWithGoogle = R.string.auth_register_with_google;
    /**
     * The gender names and defaultLabel resolve to the registration city label, placeholder and
     * hint strings.
     */
    public static final int genderLabel = R.string.auth_register_city_label;
    public static final int genderPlaceholder = R.string.auth_register_city_placeholder;
    public static final int defaultLabel = R.string.auth_register_city_hint;

    public static final int roleBride = R.string.auth_role_bride;
    public static final int roleGroom = R.string.auth_role_groom;
    public static final int roleRelatives = R.string.auth_role_relatives;
    public static final int roleGuests = R.string.auth_role_guests;
    public static final int roleProfessionals = R.string.auth_role_professionals;
    public static final int rolePress = R.string.auth_role_press;
    /**
     * The reduced role names hold the shorter couple and guest strings, not the bride and guests
     * ids above.
     */
    public static final int roleBrideReduced = R.string.auth_role_couple;
    public static final int roleGuestsReduced = R.string.auth_role_guest;

    /**
     * ok and dialogButton share auth_accept, and genericError and errorMessage share
     * auth_login_unexpected_error, so each pair always shows the same text.
     */
    public static final int ok = R.string.auth_accept;
    public static final int genericError = R.string.auth_login_unexpected_error;
    public static final int tooManyAttemptsMessage = R.string.auth_login_too_many_attempts;
    public static final int authErrorTitle = R.string.auth_register_email_in_use;
    public static final int authErrorMessage = R.string.auth_register_go_to_login;
    /**
     * Each error constant holds the id in its initializer, which names another field:
     * roleErrorFormat is the name error, nameError the email error, phoneError the password error,
     * cityError the role error, stateError the date error and genderError the city error.
     */
    public static final int roleErrorFormat = R.string.auth_register_name_error;
    public static final int nameError = R.string.auth_register_email_error;
    public static final int phoneError = R.string.auth_register_password_error;
    public static final int cityError = R.string.auth_register_role_error;
    public static final int stateError = R.string.auth_register_date_error;
    public static final int countryError = R.string.auth_register_country_error;
    public static final int genderError = R.string.auth_register_city_error;

    public static final int emailError = R.string.auth_login_email_error;
    public static final int dialogButton = R.string.auth_accept;
    public static final int errorMessage = R.string.auth_login_unexpected_error;
}
