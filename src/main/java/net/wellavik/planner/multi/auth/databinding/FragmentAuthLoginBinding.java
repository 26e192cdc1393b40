/*
 * Binds this screen's views from an inflated tree into public final fields. The single inflate
 * overload inflates a layout and hands its root to bind. bind looks up each view in order and
 * builds the binding only if all are present; otherwise it throws, naming the first missing id.
 * The ids emailInput, forgotButton and subtitleText are also read by the reset-password and
 * register bindings, and passwordInput by the register binding, so changing one in AuthViewIds
 * affects those bindings too.
 */
package net.wellavik.planner.multi.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton;
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText;
import net.wellavik.planner.multi.auth.AuthLayouts;
import net.wellavik.planner.multi.auth.AuthViewIds;

/**
 * View holder for the login screen's layout (fragment_auth_login), rooted at a NestedScrollView.
 */
public final class FragmentAuthLoginBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final GPEditText email;

    @NonNull
    public final GPButton loginButton;

    @NonNull
    public final GPButton signUpButton;

    /**
     * Filled from the view with id AuthViewIds.facebookButton.
     */
    @NonNull
    public final MaterialButton loginResetPassword;

    @NonNull
    public final GPEditText passwordInput;

    /**
     * Filled from AuthViewIds.forgotButton; subtitle likewise comes from AuthViewIds.subtitleText.
     */
    @NonNull
    public final GPButton continueButton;

    @NonNull
    public final TextView subtitle;


    /**
     * Arguments are positional, with repeated types (two GPEditTexts, three GPButtons), so they
     * must follow bind's order exactly. A swapped pair compiles but binds the wrong views.
     */
    public FragmentAuthLoginBinding(@NonNull NestedScrollView rootView, @NonNull GPEditText emailInput, 
                                @NonNull GPButton loginButton, @NonNull GPButton signUpButton,
                                @NonNull MaterialButton facebookButton, @NonNull GPEditText passwordInput,
                                @NonNull GPButton continueButton, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.email = emailInput;
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
        this.loginResetPassword = facebookButton;
        this.passwordInput = passwordInput;
        this.continueButton = continueButton;
        this.subtitle = footerText;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false so that bind gets the root itself, adding it to parent only when
     * asked. attachToParent true needs a non-null parent, or addView throws NullPointerException.
     */
    public static FragmentAuthLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AuthLayouts.registerLayoutId, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * id tracks the lookup in progress, so a miss leaves it on the failing id. For example, if
     * passwordInput is absent, the exception names passwordInput, and continueButton and
     * footerText are never looked up. The root must be a NestedScrollView for the final cast.
     */
    public static FragmentAuthLoginBinding bind(@NonNull View rootView) {
        int id;
        id = AuthViewIds.emailInput;
        GPEditText emailInput = rootView.findViewById(id);
        if (emailInput != null) {
            id = AuthViewIds.loginButton;
            GPButton loginButton = rootView.findViewById(id);
            if (loginButton != null) {
                id = AuthViewIds.signUpButton;
                GPButton signUpButton = rootView.findViewById(id);
                if (signUpButton != null) {
                    id = AuthViewIds.facebookButton;
                    MaterialButton facebookButton = rootView.findViewById(id);
                    if (facebookButton != null) {
                        id = AuthViewIds.passwordInput;
                        GPEditText passwordInput = rootView.findViewById(id);
                        if (passwordInput != null) {
                            id = AuthViewIds.forgotButton;
                            GPButton continueButton = rootView.findViewById(id);
                            if (continueButton != null) {
                                id = AuthViewIds.subtitleText;
                                TextView footerText = rootView.findViewById(id);
                                if (footerText != null) {
                                    return new FragmentAuthLoginBinding((NestedScrollView) rootView, emailInput, loginButton, signUpButton, facebookButton, passwordInput, continueButton, footerText);
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
