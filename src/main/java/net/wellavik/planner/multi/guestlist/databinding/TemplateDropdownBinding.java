/*
 * Binds a card layout to typed fields for a title text, a saved icon, a saving progress bar and a
 * save text. bind looks up the four children by ID inside the card. Only when all four are found
 * does it build an instance whose root is the card itself; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding class for a MaterialCardView view.
 *
 * @see net.wellavik.planner.multi.guestlist.GuestListIds
 */
@SuppressWarnings("unused")
public final class TemplateDropdownBinding {
    /**
     * Root of the layout; getRoot returns this same view.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView templateTitle;

    @NonNull
    public final ImageView templateSaved;

    @NonNull
    public final ProgressBar templateSaving;

    @NonNull
    public final TextView templateSave;

    public TemplateDropdownBinding(
            @NonNull MaterialCardView card,
            @NonNull TextView templateTitle,
            @NonNull ImageView templateSaved,
            @NonNull ProgressBar templateSaving,
            @NonNull TextView templateSave
    ) {
        this.card = card;
        this.templateTitle = templateTitle;
        this.templateSaved = templateSaved;
        this.templateSaving = templateSaving;
        this.templateSave = templateSave;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return card;
    }

    /**
     * Lookup order is cardTitle, cardImage, cardProgress, cardSubtitle, which fill templateTitle,
     * templateSaved, templateSaving and templateSave in turn.
     */
    @NonNull
    public static TemplateDropdownBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every missing child jump to one shared throw. id is assigned
        // before each findViewById, so after a break it still holds the ID of the lookup that
        // failed.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.cardTitle;
            TextView templateTitle = rootView.findViewById(id);
            if (templateTitle == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.cardImage;
            ImageView templateSaved = rootView.findViewById(id);
            if (templateSaved == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.cardProgress;
            ProgressBar templateSaving = rootView.findViewById(id);
            if (templateSaving == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.cardSubtitle;
            TextView templateSave = rootView.findViewById(id);
            if (templateSave == null) break missingId;

            // Reached only when all four lookups succeeded; rootView must itself be a
            // MaterialCardView, or the cast throws ClassCastException.
            return new TemplateDropdownBinding(
                    (MaterialCardView) rootView,
                    templateTitle,
                    templateSaved,
                    templateSaving,
                    templateSave
            );
        }
        // Reached only through a break, so the message is built from the ID of the failing child.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
