/*
 * Gives callers typed, final references to the views of one inflated screen, so they don't repeat
 * id lookups. Either inflate builds the view tree and hands its root to bind, or bind is called on
 * an existing tree. bind looks up each required view in a fixed order and calls the constructor
 * only when every lookup succeeded; otherwise it throws. The root handed to bind must be a
 * CoordinatorLayout, because bind casts it.
 */
package net.wellavik.planner.multi.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton;
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText;
import net.wellavik.planner.multi.auth.AuthLayouts;
import net.wellavik.planner.multi.auth.AuthViewIds;

/**
 * View holder for the reset-password layout (activity_reset_password); bind checks ten views before building it.
 */
public final class ActivityResetPasswordBinding {

    /**
     * The root given to bind, returned unchanged by getRoot so callers can attach or show the
     * whole tree.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Field names don't follow the id names. This field comes from AuthViewIds.signInButton.
     * confirmation comes from titleText, contentStep1 and contentStep2 from emailGroup and
     * passwordGroup, back from forgotButton, and success from logoImage.
     */
    @NonNull
    public final GPButton submit;

    @NonNull
    public final TextView confirmation;

    @NonNull
    public final Group contentStep1;

    @NonNull
    public final Group contentStep2;

    @NonNull
    public final GPEditText email;

    @NonNull
    public final GPButton back;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView success;

    @NonNull
    public final MaterialToolbar toolbar;


    /**
     * Arguments are matched by position, and several share a type (two GPButtons, two Groups, two
     * TextViews). Swapping such a pair still compiles but puts the wrong view in a field, so keep
     * the order in step with the call in bind.
     */
    public ActivityResetPasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull GPButton signInButton,
                             @NonNull TextView titleText, @NonNull Group emailGroup, @NonNull Group passwordGroup,
                             @NonNull GPEditText emailInput, @NonNull GPButton forgotButton,
                             @NonNull TextView subtitleText, @NonNull ImageView logoImage,
                             @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.submit = signInButton;
        this.confirmation = titleText;
        this.contentStep1 = emailGroup;
        this.contentStep2 = passwordGroup;
        this.email = emailInput;
        this.back = forgotButton;
        this.subtitle = subtitleText;
        this.success = logoImage;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes have no parent to build layout params
     * from, and the view stays detached.
     */
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, because attach true would return the parent rather
     * than the root that bind needs; the root is then added by hand. attachToParent true with a
     * null parent throws NullPointerException at addView.
     */
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AuthLayouts.loginLayoutId, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a miss it still holds the id that failed.
        // For example, if appBar is found but signInButton is absent, the message below names
        // signInButton.
        int id;
        id = AuthViewIds.appBar;
        AppBarLayout appbar = rootView.findViewById(id);
        if (appbar != null) {
            id = AuthViewIds.signInButton;
            GPButton signInButton = rootView.findViewById(id);
            if (signInButton != null) {
                id = AuthViewIds.titleText;
                TextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    id = AuthViewIds.emailGroup;
                    Group emailGroup = rootView.findViewById(id);
                    if (emailGroup != null) {
                        id = AuthViewIds.passwordGroup;
                        Group passwordGroup = rootView.findViewById(id);
                        if (passwordGroup != null) {
                            id = AuthViewIds.emailInput;
                            GPEditText emailInput = rootView.findViewById(id);
                            if (emailInput != null) {
                                id = AuthViewIds.forgotButton;
                                GPButton forgotButton = rootView.findViewById(id);
                                if (forgotButton != null) {
                                    id = AuthViewIds.subtitleText;
                                    TextView subtitleText = rootView.findViewById(id);
                                    if (subtitleText != null) {
                                        id = AuthViewIds.logoImage;
                                        ImageView logoImage = rootView.findViewById(id);
                                        if (logoImage != null) {
                                            id = AuthViewIds.toolbar;
                                            MaterialToolbar toolbar = rootView.findViewById(id);
                                            if (toolbar != null)
                                                return new ActivityResetPasswordBinding((CoordinatorLayout) rootView, appbar, signInButton, titleText, emailGroup, passwordGroup, emailInput, forgotButton, subtitleText, logoImage, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null; getResourceName turns that int into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
