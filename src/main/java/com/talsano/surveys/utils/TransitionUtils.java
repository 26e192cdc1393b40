package com.talsano.surveys.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

/**
 * The transition of a choice list whose rows change size.
 */
public final class TransitionUtils {
    /**
     * A single AutoTransition instance shared by every caller.
     */
    public static final Transition defaultTransition = new AutoTransition();

    private TransitionUtils() {
    }

    /** The list that holds the row. */
    public static ViewGroup getParentView(RecyclerView.ViewHolder holder) {
        // getParent is null while the row is detached from its list; the cast requires the parent
        // to be a ViewGroup.
        return (ViewGroup) holder.itemView.getParent();
    }

    public static ViewGroup getSceneRoot(RecyclerView.ViewHolder holder) {
        return getParentView(holder);
    }
}
