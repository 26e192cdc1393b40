/*
 * Binds a view whose root is a LinearLayout and whose footer is itself bound by
 * ThreeTextBinding.bind. The footer's own six child lookups run only after this class's four
 * lookups succeed. Only the title text and the nested footer binding are exposed as fields.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class ContentWithFooterBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ThreeTextBinding footerBinding;

    public ContentWithFooterBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View footerDivider,
            @NonNull ThreeTextBinding footer) {
        this.titleText = titleText;
        this.footerBinding = footer;
    }

    @NonNull
    public static ContentWithFooterBinding bind(@NonNull View rootView) {
        int id = GuestListIds.titleText;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.subtitleText;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.bottomDivider;
        View footerDivider = rootView.findViewById(id);
        if (footerDivider == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.footer;
        // Looked up as a plain View because only ThreeTextBinding requires a concrete type for it.
        View footerView = rootView.findViewById(id);
        if (footerView == null) {
            throw missingId(rootView, id);
        }
        // Because of this delegation, a missing label, value, hint or border inside the footer is
        // reported by ThreeTextBinding with that inner id. Its ConstraintLayout cast applies to
        // footerView, not to rootView.
        ThreeTextBinding footer = ThreeTextBinding.bind(footerView);
        return new ContentWithFooterBinding((LinearLayout) rootView, titleText, subtitleText, footerDivider, footer);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
