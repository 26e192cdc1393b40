/*
 * Gives typed access to the views of a dialog whose root is a CoordinatorLayout, so callers use
 * fields instead of searching by id. bind searches the given root for each required view under an
 * id from GuestListIds. It stops at the first view it cannot find, throwing a NullPointerException
 * that names that id. Otherwise it hands the views to the constructor, which stores the root and
 * the views in public final fields, and getRoot returns that same root.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

public final class WebsiteDialogBinding {
    /**
     * The TextView found under GuestListIds.titleText. Several fields keep a name other than their
     * id, so check bind for the pairing before moving a view.
     */
    public final TextView cancel;
    public final StaticInputView userName;
    public final ConnectionErrorView errorView;
    public final CorporateLoadingView loadingView;
    public final StaticInputView partnerName;
    /**
     * The TextView found under GuestListIds.subtitleText.
     */
    public final TextView save;
    public final TextView path;
    /**
     * The StaticInputView found under GuestListIds.phoneInput.
     */
    public final StaticInputView date;
    /**
     * The StaticInputView found under GuestListIds.addressInput.
     */
    public final StaticInputView url;
    public final CoordinatorLayout root;

    /**
     * Stores its arguments as given, with no checks of its own, so only bind guarantees that none
     * of the stored views is null.
     */
    public WebsiteDialogBinding(CoordinatorLayout root, TextView cancel, StaticInputView userName, ConnectionErrorView errorView, CorporateLoadingView loadingView, TextView extraText, StaticInputView partnerName, TextView save, TextView path, View view, TextView textView, StaticInputView date, StaticInputView url) {
        this.root = root;
        this.cancel = cancel;
        this.userName = userName;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.partnerName = partnerName;
        this.save = save;
        this.path = path;
        this.date = date;
        this.url = url;
    }

    /**
     * Returns the object bind received and cast, not a view found by id.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in a fixed order, titleText first and addressInput last, and each uses
     * findViewById, which searches the view and its descendants. A layout missing both nameInput
     * and footerText therefore fails on nameInput alone. The root is cast only after all lookups
     * pass, so a root that is not a CoordinatorLayout fails with ClassCastException rather than
     * the missing-view message.
     */
    public static WebsiteDialogBinding bind(View view) {
        int idTitleText = GuestListIds.titleText;
        TextView cancel = view.findViewById(idTitleText);
        if (cancel == null) {
             // getResourceName gives the full package:type/entry name and is reached only on the
             // failure path, so a successful bind never resolves names.
             String missingId = view.getResources().getResourceName(idTitleText);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idNameInput = GuestListIds.nameInput;
        StaticInputView userName = view.findViewById(idNameInput);
        if (userName == null) {
            String missingId = view.getResources().getResourceName(idNameInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idErrorView = GuestListIds.connectionError;
        ConnectionErrorView errorView = view.findViewById(idErrorView);
        if (errorView == null) {
            String missingId = view.getResources().getResourceName(idErrorView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idLoadingView = GuestListIds.loadingIndicator;
        CorporateLoadingView loadingView = view.findViewById(idLoadingView);
        if (loadingView == null) {
            String missingId = view.getResources().getResourceName(idLoadingView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idExtraText = GuestListIds.extraText;
        TextView extraText = view.findViewById(idExtraText);
        if (extraText == null) {
            String missingId = view.getResources().getResourceName(idExtraText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idEmailInput = GuestListIds.emailInput;
        StaticInputView partnerName = view.findViewById(idEmailInput);
        if (partnerName == null) {
            String missingId = view.getResources().getResourceName(idEmailInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idSubtitleText = GuestListIds.subtitleText;
        TextView save = view.findViewById(idSubtitleText);
        if (save == null) {
            String missingId = view.getResources().getResourceName(idSubtitleText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idFooterText = GuestListIds.footerText;
        TextView path = view.findViewById(idFooterText);
        if (path == null) {
            String missingId = view.getResources().getResourceName(idFooterText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idMiscView = GuestListIds.extraView;
        // Held as a plain View, so any view type under this id passes the check.
        View miscView = view.findViewById(idMiscView);
        if (miscView == null) {
            String missingId = view.getResources().getResourceName(idMiscView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTextView = GuestListIds.textView;
        TextView textView = view.findViewById(idTextView);
        if (textView == null) {
            String missingId = view.getResources().getResourceName(idTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idPhoneInput = GuestListIds.phoneInput;
        StaticInputView date = view.findViewById(idPhoneInput);
        if (date == null) {
            String missingId = view.getResources().getResourceName(idPhoneInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idAddressInput = GuestListIds.addressInput;
        StaticInputView url = view.findViewById(idAddressInput);
        if (url == null) {
            String missingId = view.getResources().getResourceName(idAddressInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Argument order must match the constructor's parameters one to one. Several parameters
        // share a type, so a swap would still compile and store the wrong view.
        return new WebsiteDialogBinding((CoordinatorLayout) view, cancel, userName, errorView, loadingView, extraText, partnerName,
                save, path, miscView, textView, date, url);
    }
}
