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
public final class GuestCardBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView subtitle;

    public GuestCardBinding(
            @NonNull MaterialCardView card,
            @NonNull TextView title,
            @NonNull ImageView image,
            @NonNull ProgressBar progress,
            @NonNull TextView subtitle
    ) {
        this.card = card;
        this.title = title;
        this.image = image;
        this.progress = progress;
        this.subtitle = subtitle;
    }

    /**
     * Returns the card itself, because bind uses rootView as the card.
     */
    @NonNull
    public MaterialCardView getRoot() {
        return card;
    }

    /**
     * Binds the four required children of a card root. The lookups run title, image, progress,
     * subtitle, and the first absent one is the id named in the exception.
     */
    @NonNull
    public static GuestCardBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw with id still
        // set to the failed lookup.
        missingId: {
            id = net.wellavik.planner.multi.guestlist.GuestListIds.cardTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.cardImage;
            ImageView image = rootView.findViewById(id);
            if (image == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.cardProgress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) break missingId;

            id = net.wellavik.planner.multi.guestlist.GuestListIds.cardSubtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) break missingId;

            // The root is cast rather than looked up, so rootView must itself be a
            // MaterialCardView or a ClassCastException is thrown.
            return new GuestCardBinding(
                    (MaterialCardView) rootView,
                    title,
                    image,
                    progress,
                    subtitle
            );
        }
        // The message reads as "Missing required view with ID: " followed by the full resource
        // name of the missing view.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
