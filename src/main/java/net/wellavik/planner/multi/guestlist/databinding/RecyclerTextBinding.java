/*
 * Pairs a RecyclerView with a title text inside a root view of any type. bind requires both ids,
 * checking recyclerView first, and throws for whichever is missing first.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.multi.guestlist.GuestListIds;

public final class RecyclerTextBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * Unlike the sibling bindings, this one takes the root as a plain View with no cast, so bind
     * accepts a root of any layout class. The root is not stored.
     */
    public RecyclerTextBinding(
            @NonNull View rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    public static RecyclerTextBinding bind(@NonNull View rootView) {
        int id = GuestListIds.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw missingId(rootView, id);
        }
        id = GuestListIds.recyclerTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw missingId(rootView, id);
        }
        return new RecyclerTextBinding(rootView, recyclerView, titleText);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // The message carries the resource name of the absent id rather than its raw integer.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
