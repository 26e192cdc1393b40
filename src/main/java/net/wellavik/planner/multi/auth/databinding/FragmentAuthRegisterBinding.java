/*
 * Collects this form's views into public final fields so callers work with typed references.
 * inflate inflates a layout without attaching, adds the root to parent when asked, and hands it to
 * bind. bind looks up each view in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. Field names often differ from the
 * ids they are filled from, so the constructor's parameter order is what links each field to its
 * view.
 */
package net.wellavik.planner.multi.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;

import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton;
import net.wellavik.libraries.lib_design_system.views.gpcheckbox.GPCheckBox;
import net.wellavik.libraries.lib_design_system.views.gpdropdown.GPDropDown;
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText;
import net.wellavik.planner.multi.auth.AuthLayouts;
import net.wellavik.planner.multi.auth.AuthViewIds;

/**
 * View holder for the registration layout (fragment_auth_register); bind must find twenty views before it returns.
 */
public final class FragmentAuthRegisterBinding {

    /**
     * The root given to bind, cast to NestedScrollView there; getRoot returns it unchanged.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Filled from AuthViewIds.countryDropDown.
     */
    @NonNull
    public final GPDropDown country;

    @NonNull
    public final GPDropDown stateDropDown;

    /**
     * Filled from AuthViewIds.emailInput, the same id that the login and reset-password bindings
     * store as their email field.
     */
    @NonNull
    public final GPEditText nameInput;

    /**
     * Filled from AuthViewIds.termsCheckBox.
     */
    @NonNull
    public final GPCheckBox ivLegalConditions;

    @NonNull
    public final GPCheckBox newsletterCheckBox;

    @NonNull
    public final GPEditText addressInput;

    /**
     * Filled from AuthViewIds.phoneLayout.
     */
    @NonNull
    public final LinearLayout rlNewsLetterCheck;

    /**
     * Filled from AuthViewIds.passwordInput, the id that the login binding stores as
     * passwordInput.
     */
    @NonNull
    public final GPEditText phoneInput;

    @NonNull
    public final GPButton saveButton;

    @NonNull
    public final GPButton cancelButton;

    /**
     * Filled from AuthViewIds.contentLayout.
     */
    @NonNull
    public final ConstraintLayout nonSocialSigninContainer;

    @NonNull
    public final GPDropDown cityDropDown;

    /**
     * Filled from AuthViewIds.avatarImage.
     */
    @NonNull
    public final ShapeableImageView socialSigninAvatar;

    /**
     * Filled from AuthViewIds.dateLayout.
     */
    @NonNull
    public final LinearLayout socialSigninContainer;

    /**
     * Filled from AuthViewIds.dateLabel.
     */
    @NonNull
    public final TextView socialSigninProvider;

    /**
     * Filled from AuthViewIds.forgotButton, which the login and reset-password bindings also read
     * into their own button fields.
     */
    @NonNull
    public final GPButton deleteButton;

    /**
     * Filled from AuthViewIds.subtitleText.
     */
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final GPDropDown genderDropDown;

    /**
     * Filled from AuthViewIds.footerLabel.
     */
    @NonNull
    public final TextView tvLegalConditions;


    /**
     * Arguments are positional and types repeat (four GPDropDowns, three GPEditTexts, three
     * GPButtons, three TextViews, two GPCheckBoxes, two LinearLayouts). A swap within a type still
     * compiles yet binds the wrong view, so the order must stay identical to the call in bind.
     */
    public FragmentAuthRegisterBinding(@NonNull NestedScrollView rootView, @NonNull GPDropDown countryDropDown, 
                                @NonNull GPDropDown stateDropDown, @NonNull GPEditText nameInput,
                                @NonNull GPCheckBox termsCheckBox, @NonNull GPCheckBox newsletterCheckBox, 
                                @NonNull GPEditText addressInput, @NonNull LinearLayout phoneLayout,
                                @NonNull GPEditText phoneInput, @NonNull GPButton saveButton, 
                                @NonNull GPButton cancelButton, @NonNull ConstraintLayout contentLayout,
                                @NonNull GPDropDown cityDropDown, @NonNull ShapeableImageView avatarImage, 
                                @NonNull LinearLayout dateLayout, @NonNull TextView dateLabel,
                                @NonNull GPButton deleteButton, @NonNull TextView headerText, 
                                @NonNull GPDropDown genderDropDown, @NonNull TextView footerLabel) {
        this.rootView = rootView;
        this.country = countryDropDown;
        this.stateDropDown = stateDropDown;
        this.nameInput = nameInput;
        this.ivLegalConditions = termsCheckBox;
        this.newsletterCheckBox = newsletterCheckBox;
        this.addressInput = addressInput;
        this.rlNewsLetterCheck = phoneLayout;
        this.phoneInput = phoneInput;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.nonSocialSigninContainer = contentLayout;
        this.cityDropDown = cityDropDown;
        this.socialSigninAvatar = avatarImage;
        this.socialSigninContainer = dateLayout;
        this.socialSigninProvider = dateLabel;
        this.deleteButton = deleteButton;
        this.subtitle = headerText;
        this.genderDropDown = genderDropDown;
        this.tvLegalConditions = footerLabel;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false so that the root, not the parent, goes to bind, then adds it by
     * hand. Passing parent still lets layout params be built from it. attachToParent true with a
     * null parent throws NullPointerException.
     */
    public static FragmentAuthRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AuthLayouts.profileLayoutId, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * id is set before each lookup and never after a miss, so it names the first absent view in
     * check order. For example, with cityDropDown and footerLabel both absent, the message names
     * cityDropDown, since footerLabel is never looked up.
     */
    public static FragmentAuthRegisterBinding bind(@NonNull View rootView) {
        int id;
        id = AuthViewIds.countryDropDown;
        GPDropDown countryDropDown = rootView.findViewById(id);
        if (countryDropDown != null) {
            id = AuthViewIds.stateDropDown;
            GPDropDown stateDropDown = rootView.findViewById(id);
            if (stateDropDown != null) {
                // nameInput is looked up by the emailInput id, so a layout without that id fails
                // here and the message names emailInput.
                id = AuthViewIds.emailInput;
                GPEditText nameInput = rootView.findViewById(id);
                if (nameInput != null) {
                    id = AuthViewIds.termsCheckBox;
                    GPCheckBox termsCheckBox = rootView.findViewById(id);
                    if (termsCheckBox != null) {
                        id = AuthViewIds.newsletterCheckBox;
                        GPCheckBox newsletterCheckBox = rootView.findViewById(id);
                        if (newsletterCheckBox != null) {
                            id = AuthViewIds.addressInput;
                            GPEditText addressInput = rootView.findViewById(id);
                            if (addressInput != null) {
                                id = AuthViewIds.phoneLayout;
                                LinearLayout phoneLayout = rootView.findViewById(id);
                                if (phoneLayout != null) {
                                    // phoneInput reads the passwordInput id; if the layout lacks
                                    // it, the message names passwordInput.
                                    id = AuthViewIds.passwordInput;
                                    GPEditText phoneInput = rootView.findViewById(id);
                                    if (phoneInput != null) {
                                        id = AuthViewIds.saveButton;
                                        GPButton saveButton = rootView.findViewById(id);
                                        if (saveButton != null) {
                                            id = AuthViewIds.cancelButton;
                                            GPButton cancelButton = rootView.findViewById(id);
                                            if (cancelButton != null) {
                                                id = AuthViewIds.contentLayout;
                                                ConstraintLayout contentLayout = rootView.findViewById(id);
                                                if (contentLayout != null) {
                                                    id = AuthViewIds.cityDropDown;
                                                    GPDropDown cityDropDown = rootView.findViewById(id);
                                                    if (cityDropDown != null) {
                                                        id = AuthViewIds.avatarImage;
                                                        ShapeableImageView avatarImage = rootView.findViewById(id);
                                                        if (avatarImage != null) {
                                                            id = AuthViewIds.dateLayout;
                                                            LinearLayout dateLayout = rootView.findViewById(id);
                                                            if (dateLayout != null) {
                                                                id = AuthViewIds.dateLabel;
                                                                TextView dateLabel = rootView.findViewById(id);
                                                                if (dateLabel != null) {
                                                                    // deleteButton reads the forgotButton id, so a
                                                                    // missing delete button is reported as forgotButton.
                                                                    id = AuthViewIds.forgotButton;
                                                                    GPButton deleteButton = rootView.findViewById(id);
                                                                    if (deleteButton != null) {
                                                                        id = AuthViewIds.subtitleText;
                                                                        TextView headerText = rootView.findViewById(id);
                                                                        if (headerText != null) {
                                                                            id = AuthViewIds.genderDropDown;
                                                                            GPDropDown genderDropDown = rootView.findViewById(id);
                                                                            if (genderDropDown != null) {
                                                                                id = AuthViewIds.footerLabel;
                                                                                TextView footerLabel = rootView.findViewById(id);
                                                                                if (footerLabel != null) {
                                                                                    // Reached only when every lookup found a view; the
                                                                                    // cast throws ClassCastException if the root isn't a
                                                                                    // NestedScrollView.
                                                                                    return new FragmentAuthRegisterBinding((NestedScrollView) rootView, countryDropDown, stateDropDown, nameInput, termsCheckBox, newsletterCheckBox, addressInput, phoneLayout, phoneInput, saveButton, cancelButton, contentLayout, cityDropDown, avatarImage, dateLayout, dateLabel, deleteButton, headerText, genderDropDown, footerLabel);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only through a null lookup; getResourceName turns the failing int id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
