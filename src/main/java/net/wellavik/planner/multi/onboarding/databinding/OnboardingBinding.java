/*
 * Holds typed references to the onboarding layout's views so callers reach them without repeated
 * lookups. inflate adds the layout to a parent and hands that parent to bind. bind resolves ten
 * ids in a fixed order, stops at the first one that finds nothing with a NullPointerException
 * naming its resource, and only when all ten resolve does it build the binding.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton;
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText;
import net.wellavik.planner.multi.onboarding.OnboardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayouts;

/**
 * View binding del layout de onboarding, que se infla dentro de un contenedor padre.
 */
public final class OnboardingBinding {

    /**
     * The view bind searched: the caller's view when bind is called directly, or the parent
     * container when the binding comes from inflate.
     */
    @NonNull
    public final View rootView;

    /**
     * Holds the view found under OnboardingIds.continueButton.
     */
    @NonNull
    public final GPButton reset;

    /**
     * Holds the view found under OnboardingIds.secondaryButton, typed as a plain MaterialButton
     * unlike the two GPButton fields.
     */
    @NonNull
    public final MaterialButton cancel;

    /**
     * Holds the text view found under OnboardingIds.footerText.
     */
    @NonNull
    public final TextView confirmation;

    /**
     * Holds the container found under OnboardingIds.buttonsContainer.
     */
    @NonNull
    public final LinearLayout contentStep2;

    /**
     * Holds the container found under OnboardingIds.formContainer.
     */
    @NonNull
    public final LinearLayout contentStep1;

    /**
     * Holds the view found under OnboardingIds.primaryButton.
     */
    @NonNull
    public final GPButton back;

    /**
     * Holds the input found under OnboardingIds.emailInput.
     */
    @NonNull
    public final GPEditText resetEmail;

    /**
     * Holds the text view found under OnboardingIds.headerText.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * Holds the image found under OnboardingIds.logoImage.
     */
    @NonNull
    public final ImageView success;

    /**
     * Fields are filled by argument position, not by name: reset gets continueButton, back gets
     * primaryButton, and so on. The constructor checks nothing, so a direct caller must pass real
     * views itself.
     */
    public OnboardingBinding(
            @NonNull View rootView,
            @NonNull GPButton continueButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull TextView footerText,
            @NonNull LinearLayout buttonsContainer,
            @NonNull LinearLayout formContainer,
            @NonNull GPButton primaryButton,
            @NonNull GPEditText emailInput,
            @NonNull TextView headerText,
            @NonNull ImageView logoImage,
            @NonNull TextView industryVariantsText
    ) {
        this.rootView = rootView;
        this.reset = continueButton;
        this.cancel = secondaryButton;
        this.confirmation = footerText;
        this.contentStep2 = buttonsContainer;
        this.contentStep1 = formContainer;
        this.back = primaryButton;
        this.resetEmail = emailInput;
        this.subtitle = headerText;
        this.success = logoImage;
        // industryVariantsText se comprueba al enlazar, pero no se guarda en ningún campo
    }

    /**
     * After inflate this is the parent container, not the top view of the inflated layout.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookups run in the order shown, so only the first missing view is reported. For example,
     * with both footerText and logoImage absent, the message names footerText. id is reassigned
     * before each lookup so the message always names the id that just failed.
     */
    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        int id = OnboardingIds.continueButton;
        GPButton continueButton = rootView.findViewById(id);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.secondaryButton;
        MaterialButton secondaryButton = rootView.findViewById(id);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.footerText;
        TextView footerText = rootView.findViewById(id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.buttonsContainer;
        LinearLayout buttonsContainer = rootView.findViewById(id);
        if (buttonsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.formContainer;
        LinearLayout formContainer = rootView.findViewById(id);
        if (formContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.primaryButton;
        GPButton primaryButton = rootView.findViewById(id);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.emailInput;
        GPEditText emailInput = rootView.findViewById(id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.headerText;
        TextView headerText = rootView.findViewById(id);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.logoImage;
        ImageView logoImage = rootView.findViewById(id);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = OnboardingIds.industryVariantsText;
        TextView industryVariantsText = rootView.findViewById(id);
        if (industryVariantsText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new OnboardingBinding(
                rootView,
                continueButton,
                secondaryButton,
                footerText,
                buttonsContainer,
                formContainer,
                primaryButton,
                emailInput,
                headerText,
                logoImage,
                industryVariantsText
        );
    }

    /**
     * Inflates the layout directly into parent and binds parent itself, so each lookup searches
     * everything parent holds, not only the views just added.
     */
    @NonNull
    public static OnboardingBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // The NonNull annotation is not enforced at run time, so a null parent is caught here and
        // fails with the message "parent" before it reaches the inflater.
        @Nullable Object object = parent;
        if (object == null) {
            throw new NullPointerException("parent");
        }
        int layoutId = OnboardingLayouts.onboardingContent;
        // With attachToRoot true the new views become children of parent. The returned view is
        // ignored because bind works from parent.
        inflater.inflate(layoutId, (ViewGroup) object, true);
        return bind((View) object);
    }
}
