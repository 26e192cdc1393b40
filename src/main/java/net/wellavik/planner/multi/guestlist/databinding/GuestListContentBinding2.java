package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Binding for the guest list content. Every child view except the content container is stored; the
 * container must exist but is dropped after the check.
 */
public final class GuestListContentBinding2 {
    public final ImageView headerAvatar;
    public final MaterialButton addButton;
    public final LinearLayout emptyContainer;
    public final TextView emptyTitle;
    public final ImageView emptyIcon;
    public final TextView emptyDescription;
    public final ConnectionErrorView connectionError;
    public final TextView headerTitle;
    public final CorporateLoadingView loadingView;
    public final TextView headerSubtitle;
    public final TextView counterText;
    public final MaterialButton retryButton;
    public final TextView statusMessageText;
    public final LinearLayout feedbackHint;
    public final TextView feedbackText;
    public final CoordinatorLayout rootView;

    /**
     * Parameter order follows the order of the lookups in bind. contentContainer sits between
     * addButton and emptyContainer, so a positional edit here must be matched in bind.
     */
    public GuestListContentBinding2(CoordinatorLayout rootView, ImageView headerAvatar, MaterialButton addButton, ConstraintLayout contentContainer, LinearLayout emptyContainer, TextView emptyTitle, ImageView emptyIcon, TextView emptyDescription, ConnectionErrorView connectionError, TextView headerTitle, CorporateLoadingView loadingView, TextView headerSubtitle, TextView counterText, MaterialButton retryButton, TextView statusMessageText, LinearLayout feedbackHint, TextView feedbackText) {
        this.rootView = rootView;
        this.headerAvatar = headerAvatar;
        this.addButton = addButton;
        this.emptyContainer = emptyContainer;
        this.emptyTitle = emptyTitle;
        this.emptyIcon = emptyIcon;
        this.emptyDescription = emptyDescription;
        this.connectionError = connectionError;
        this.headerTitle = headerTitle;
        this.loadingView = loadingView;
        this.headerSubtitle = headerSubtitle;
        this.counterText = counterText;
        this.retryButton = retryButton;
        this.statusMessageText = statusMessageText;
        this.feedbackHint = feedbackHint;
        this.feedbackText = feedbackText;
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    /**
     * There are sixteen required lookups. The first missing view ends the chain, and i then
     * carries its ID into the error message.
     */
    public static GuestListContentBinding2 bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.headerAvatar;
        ImageView headerAvatar = (ImageView) rootView.findViewById(i);
        if (headerAvatar != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.addButton;
            MaterialButton addButton = (MaterialButton) rootView.findViewById(i);
            if (addButton != null) {
                // The content container is only checked for presence. A layout without it still
                // fails bind, even though no field keeps it.
                i = net.wellavik.planner.multi.guestlist.ViewIds.contentContainer;
                ConstraintLayout contentContainer = (ConstraintLayout) rootView.findViewById(i);
                if (contentContainer != null) {
                    i = net.wellavik.planner.multi.guestlist.ViewIds.emptyContainer;
                    LinearLayout emptyContainer = (LinearLayout) rootView.findViewById(i);
                    if (emptyContainer != null) {
                        i = net.wellavik.planner.multi.guestlist.ViewIds.emptyTitle;
                        TextView emptyTitle = (TextView) rootView.findViewById(i);
                        if (emptyTitle != null) {
                            i = net.wellavik.planner.multi.guestlist.ViewIds.emptyIcon;
                            ImageView emptyIcon = (ImageView) rootView.findViewById(i);
                            if (emptyIcon != null) {
                                i = net.wellavik.planner.multi.guestlist.ViewIds.emptyDescription;
                                TextView emptyDescription = (TextView) rootView.findViewById(i);
                                if (emptyDescription != null) {
                                    i = net.wellavik.planner.multi.guestlist.ViewIds.connectionError;
                                    ConnectionErrorView connectionError = (ConnectionErrorView) rootView.findViewById(i);
                                    if (connectionError != null) {
                                        i = net.wellavik.planner.multi.guestlist.ViewIds.headerTitle;
                                        TextView headerTitle = (TextView) rootView.findViewById(i);
                                        if (headerTitle != null) {
                                            // This uses the contentLoadingView ID, not the
                                            // loadingView ID used by the other bindings. The two
                                            // must stay distinct if both views can appear in one
                                            // hierarchy.
                                            i = net.wellavik.planner.multi.guestlist.ViewIds.contentLoadingView;
                                            CorporateLoadingView loadingView = (CorporateLoadingView) rootView.findViewById(i);
                                            if (loadingView != null) {
                                                i = net.wellavik.planner.multi.guestlist.ViewIds.headerSubtitle;
                                                TextView headerSubtitle = (TextView) rootView.findViewById(i);
                                                if (headerSubtitle != null) {
                                                    i = net.wellavik.planner.multi.guestlist.ViewIds.counterText;
                                                    TextView counterText = (TextView) rootView.findViewById(i);
                                                    if (counterText != null) {
                                                        i = net.wellavik.planner.multi.guestlist.ViewIds.retryButton;
                                                        MaterialButton retryButton = (MaterialButton) rootView.findViewById(i);
                                                        if (retryButton != null) {
                                                            i = net.wellavik.planner.multi.guestlist.ViewIds.statusMessageText;
                                                            TextView statusMessageText = (TextView) rootView.findViewById(i);
                                                            if (statusMessageText != null) {
                                                                i = net.wellavik.planner.multi.guestlist.ViewIds.feedbackHint;
                                                                LinearLayout feedbackHint = (LinearLayout) rootView.findViewById(i);
                                                                if (feedbackHint != null) {
                                                                    i = net.wellavik.planner.multi.guestlist.ViewIds.feedbackText;
                                                                    TextView feedbackText = (TextView) rootView.findViewById(i);
                                                                    if (feedbackText != null) {
                                                                        // The cast requires the root to be a
                                                                        // CoordinatorLayout; any other root fails with
                                                                        // ClassCastException.
                                                                        return new GuestListContentBinding2((CoordinatorLayout) rootView, headerAvatar, addButton, contentContainer, emptyContainer, emptyTitle, emptyIcon, emptyDescription, connectionError, headerTitle, loadingView, headerSubtitle, counterText, retryButton, statusMessageText, feedbackHint, feedbackText);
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
        // Reached only when a lookup returned null. The message gives the resource name, not the
        // raw number.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
