/*
 * Collects the views of a guest-list content screen rooted in a CoordinatorLayout: header views,
 * an empty state, a connection-error view, a loading view, two buttons and feedback text. bind
 * looks up sixteen children in a fixed order, each by an ID from ViewIds, and calls the
 * constructor only after all of them are found. The first null lookup stops the chain and raises a
 * NullPointerException naming that ID. Field names and the IDs they are filled from do not match
 * by name, so the ID used in bind is the guide to which on-screen view each field holds.
 */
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

public final class GuestListContentBinding2 {
    public final ImageView coverImage;
    /**
     * Filled from the view with ID addButton.
     */
    public final MaterialButton sendToYourGuests;
    /**
     * Filled from the emptyContainer view.
     */
    public final LinearLayout content;
    /**
     * Filled from the emptyTitle view.
     */
    public final TextView title;
    /**
     * Filled from the emptyIcon view.
     */
    public final ImageView backButton;
    /**
     * Filled from the emptyDescription view.
     */
    public final TextView couplesNames;
    public final ConnectionErrorView error;
    /**
     * Filled from the headerTitle view.
     */
    public final TextView event;
    public final CorporateLoadingView loading;
    /**
     * Filled from the headerSubtitle view.
     */
    public final TextView date;
    /**
     * Filled from the counterText view.
     */
    public final TextView location;
    /**
     * Filled from the retryButton view.
     */
    public final MaterialButton confirmAssistance;
    /**
     * Filled from the statusMessageText view.
     */
    public final TextView message;
    /**
     * Filled from the feedbackHint view.
     */
    public final LinearLayout websiteContainer;
    /**
     * Filled from the feedbackText view.
     */
    public final TextView footerText;
    public final CoordinatorLayout rootView;

    /**
     * contentContainer, the fourth parameter, is accepted but not stored; every other parameter
     * goes to the field of the same name. Several parameters share the TextView or MaterialButton
     * types, so argument order is the only thing that ties each one to its view.
     */
    public GuestListContentBinding2(CoordinatorLayout rootView, ImageView coverImage, MaterialButton sendToYourGuests, ConstraintLayout contentContainer, LinearLayout content, TextView title, ImageView backButton, TextView couplesNames, ConnectionErrorView error, TextView event, CorporateLoadingView loading, TextView date, TextView location, MaterialButton confirmAssistance, TextView message, LinearLayout websiteContainer, TextView footerText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.sendToYourGuests = sendToYourGuests;
        this.content = content;
        this.title = title;
        this.backButton = backButton;
        this.couplesNames = couplesNames;
        this.error = error;
        this.event = event;
        this.loading = loading;
        this.date = date;
        this.location = location;
        this.confirmAssistance = confirmAssistance;
        this.message = message;
        this.websiteContainer = websiteContainer;
        this.footerText = footerText;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * The sixteen lookups are nested in order, and i is reassigned before each one. On failure, i
     * therefore holds the ID of the first view that was null, and the IDs after it are never
     * tried. A view of the wrong type throws ClassCastException at its cast instead.
     */
    public static GuestListContentBinding2 bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.headerAvatar;
        ImageView coverImage = (ImageView) rootView.findViewById(i);
        if (coverImage != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.addButton;
            MaterialButton sendToYourGuests = (MaterialButton) rootView.findViewById(i);
            if (sendToYourGuests != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.contentContainer;
                // contentContainer must exist for bind to succeed, even though the binding does
                // not keep it.
                ConstraintLayout contentContainer = (ConstraintLayout) rootView.findViewById(i);
                if (contentContainer != null) {
                    i = net.wellavik.planner.multi.guestlist.ViewIds.emptyContainer;
                    LinearLayout content = (LinearLayout) rootView.findViewById(i);
                    if (content != null) {
                        i = net.wellavik.planner.multi.guestlist.ViewIds.emptyTitle;
                        TextView title = (TextView) rootView.findViewById(i);
                        if (title != null) {
                            i = net.wellavik.planner.multi.guestlist.ViewIds.emptyIcon;
                            ImageView backButton = (ImageView) rootView.findViewById(i);
                            if (backButton != null) {
                                i = net.wellavik.planner.multi.guestlist.ViewIds.emptyDescription;
                                TextView couplesNames = (TextView) rootView.findViewById(i);
                                if (couplesNames != null) {
                                    i = net.wellavik.planner.multi.guestlist.ViewIds.connectionError;
                                    ConnectionErrorView error = (ConnectionErrorView) rootView.findViewById(i);
                                    if (error != null) {
                                        i = net.wellavik.planner.multi.guestlist.ViewIds.headerTitle;
                                        TextView event = (TextView) rootView.findViewById(i);
                                        if (event != null) {
                                            i = net.wellavik.planner.multi.guestlist.ViewIds.contentLoadingView;
                                            CorporateLoadingView loading = (CorporateLoadingView) rootView.findViewById(i);
                                            if (loading != null) {
                                                i = net.wellavik.planner.multi.guestlist.ViewIds.headerSubtitle;
                                                TextView date = (TextView) rootView.findViewById(i);
                                                if (date != null) {
                                                    i = net.wellavik.planner.multi.guestlist.ViewIds.counterText;
                                                    TextView location = (TextView) rootView.findViewById(i);
                                                    if (location != null) {
                                                        i = net.wellavik.planner.multi.guestlist.ViewIds.retryButton;
                                                        MaterialButton confirmAssistance = (MaterialButton) rootView.findViewById(i);
                                                        if (confirmAssistance != null) {
                                                            i = net.wellavik.planner.multi.guestlist.ViewIds.statusMessageText;
                                                            TextView message = (TextView) rootView.findViewById(i);
                                                            if (message != null) {
                                                                i = net.wellavik.planner.multi.guestlist.ViewIds.feedbackHint;
                                                                LinearLayout websiteContainer = (LinearLayout) rootView.findViewById(i);
                                                                if (websiteContainer != null) {
                                                                    i = net.wellavik.planner.multi.guestlist.ViewIds.feedbackText;
                                                                    TextView footerText = (TextView) rootView.findViewById(i);
                                                                    if (footerText != null) {
                                                                        // The root is cast to CoordinatorLayout only here,
                                                                        // so a root of another type throws
                                                                        // ClassCastException after every child lookup has
                                                                        // passed.
                                                                        return new GuestListContentBinding2((CoordinatorLayout) rootView, coverImage, sendToYourGuests, contentContainer, content, title, backButton, couplesNames, error, event, loading, date, location, confirmAssistance, message, websiteContainer, footerText);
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
        // Example: if the header and empty-state views are present but connectionError is absent,
        // the chain stops at that check, and the message carries the resource name of
        // ViewIds.connectionError.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
