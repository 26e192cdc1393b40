package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

/**
 * Binding for a form screen with text inputs, a loading indicator and a connection error view
 * inside a CoordinatorLayout root.
 */
public final class GuestListFormBinding {
    public final TextView titleText;
    public final StaticInputView nameInput;
    public final ConnectionErrorView errorView;
    public final CorporateLoadingView loadingView;
    public final StaticInputView emailInput;
    public final TextView subtitleText;
    public final TextView footerText;
    public final StaticInputView phoneInput;
    public final StaticInputView addressInput;
    public final CoordinatorLayout root;

    /**
     * extraText, view and textView are accepted but not stored, so only the fields declared above
     * are reachable after binding.
     */
    public GuestListFormBinding(CoordinatorLayout root, TextView titleText, StaticInputView nameInput, ConnectionErrorView errorView, CorporateLoadingView loadingView, TextView extraText, StaticInputView emailInput, TextView subtitleText, TextView footerText, View view, TextView textView, StaticInputView phoneInput, StaticInputView addressInput) {
        this.root = root;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.emailInput = emailInput;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Resolves all thirteen views in a fixed order and stops at the first missing one; the
     * exception names only that ID, so later gaps show up one run at a time.
     */
    public static GuestListFormBinding bind(View view) {
        int idTitleText = GuestListIds.titleText;
        TextView titleText = view.findViewById(idTitleText);
        if (titleText == null) {
             String missingId = view.getResources().getResourceName(idTitleText);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idNameInput = GuestListIds.nameInput;
        StaticInputView nameInput = view.findViewById(idNameInput);
        if (nameInput == null) {
            String missingId = view.getResources().getResourceName(idNameInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The error view is looked up under connectionError and the loading view under
        // loadingIndicator, not the errorView and loadingView IDs used by the other bindings here.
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

        // extraText, extraView and textView are checked for presence only; a layout without them
        // cannot be bound even though nothing keeps them.
        int idExtraText = GuestListIds.extraText;
        TextView extraText = view.findViewById(idExtraText);
        if (extraText == null) {
            String missingId = view.getResources().getResourceName(idExtraText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idEmailInput = GuestListIds.emailInput;
        StaticInputView emailInput = view.findViewById(idEmailInput);
        if (emailInput == null) {
            String missingId = view.getResources().getResourceName(idEmailInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idSubtitleText = GuestListIds.subtitleText;
        TextView subtitleText = view.findViewById(idSubtitleText);
        if (subtitleText == null) {
            String missingId = view.getResources().getResourceName(idSubtitleText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idFooterText = GuestListIds.footerText;
        TextView footerText = view.findViewById(idFooterText);
        if (footerText == null) {
            String missingId = view.getResources().getResourceName(idFooterText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idMiscView = GuestListIds.extraView;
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
        StaticInputView phoneInput = view.findViewById(idPhoneInput);
        if (phoneInput == null) {
            String missingId = view.getResources().getResourceName(idPhoneInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idAddressInput = GuestListIds.addressInput;
        StaticInputView addressInput = view.findViewById(idAddressInput);
        if (addressInput == null) {
            String missingId = view.getResources().getResourceName(idAddressInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a CoordinatorLayout; the argument order has to match the constructor
        // exactly because several parameters share a type.
        return new GuestListFormBinding((CoordinatorLayout) view, titleText, nameInput, errorView, loadingView, extraText, emailInput,
                subtitleText, footerText, miscView, textView, phoneInput, addressInput);
    }
}
