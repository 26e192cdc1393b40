/*
 * Collects the R.id values of the sign-in and registration layouts so the auth bindings refer to
 * views by these names; each constant is a plain alias of one R.id field with no other logic.
 */
package net.wellavik.planner.multi.auth;

/**
 * View ids the auth bindings look up.
 */
public final class AuthViewIds {
    /**
     * The collapsing app bar ids: the app bar, collapsing toolbar and toolbar, and the frame the
     * screen content goes in.
     */
    public static final int appBar = R.id.app_bar;
    public static final int collapsingToolbar = R.id.collapsing_toolbar;
    public static final int contentFrame = R.id.content_frame;
    public static final int toolbar = R.id.toolbar;

    /**
     * Ids of the login form: the credential inputs, the login, sign-up, social and forgot-password
     * buttons, and the subtitle.
     */
    public static final int emailInput = R.id.email_input;
    public static final int passwordInput = R.id.password_input;
    public static final int loginButton = R.id.login_button;
    public static final int signUpButton = R.id.sign_up_button;
    public static final int facebookButton = R.id.facebook_button;
    public static final int forgotButton = R.id.forgot_button;
    public static final int subtitleText = R.id.subtitle_text;

    public static final int signInButton = R.id.sign_in_button;
    public static final int titleText = R.id.title_text;
    public static final int emailGroup = R.id.email_group;
    public static final int passwordGroup = R.id.password_group;
    public static final int logoImage = R.id.logo_image;

    /**
     * Ids of the registration form's location and gender drop-downs, consent boxes, and save and
     * cancel controls.
     */
    public static final int countryDropDown = R.id.country_drop_down;
    public static final int stateDropDown = R.id.state_drop_down;
    public static final int cityDropDown = R.id.city_drop_down;
    public static final int genderDropDown = R.id.gender_drop_down;
    public static final int termsCheckBox = R.id.terms_check_box;
    public static final int newsletterCheckBox = R.id.newsletter_check_box;
    public static final int addressInput = R.id.address_input;
    public static final int phoneLayout = R.id.phone_layout;
    public static final int saveButton = R.id.save_button;
    public static final int cancelButton = R.id.cancel_button;
    public static final int contentLayout = R.id.content_layout;
    public static final int avatarImage = R.id.avatar_image;
    public static final int dateLayout = R.id.date_layout;
    public static final int dateLabel = R.id.date_label;
    public static final int footerLabel = R.id.footer_label;
}
