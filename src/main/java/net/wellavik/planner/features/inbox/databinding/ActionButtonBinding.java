/*
 * Holds direct references to the four child views of the action-button layout: a Material button,
 * two text views and a progress bar. bind looks each one up by ID under the given root and throws
 * a NullPointerException naming the first ID that does not resolve. inflate adds the layout's
 * views straight into a parent and then binds against that parent.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class ActionButtonBinding {
    /**
     * The button found under ViewIds.actionButton is exposed as cancel, the title as fileName, the
     * subtitle as error and the progress bar as progress.
     */
    public final MaterialButton cancel;
    public final TextView fileName;
    public final TextView error;
    public final ProgressBar progress;

    public ActionButtonBinding(View rootView, MaterialButton actionButton, TextView titleText, TextView subtitleText, ProgressBar progressBar) {
        this.cancel = actionButton;
        this.fileName = titleText;
        this.error = subtitleText;
        this.progress = progressBar;
    }

    /**
     * Lookups run in a fixed order (button, title, subtitle, progress), so when several views are
     * absent the message names only the first one; the root's own type is not checked here.
     */
    public static ActionButtonBinding bind(View rootView) {
        int id = ViewIds.actionButton;
        MaterialButton actionButton = rootView.findViewById(id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.actionButtonTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.actionButtonSubtitle;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.actionButtonProgress;
        ProgressBar progressBar = rootView.findViewById(id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActionButtonBinding(rootView, actionButton, titleText, subtitleText, progressBar);
    }

    /**
     * parent must be non-null because the layout is inflated directly into it; bind then searches
     * from parent, so the bound views are the first matches for each ID anywhere in parent's tree.
     */
    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(InboxLayouts.actionButton, parent);
        return bind(parent);
    }
}
