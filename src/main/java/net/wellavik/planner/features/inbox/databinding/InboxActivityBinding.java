/*
 * Binds the inbox conversation screen, a constraint layout holding an app bar, toolbar, bottom
 * navigation, the message and preset lists, input and preset views, and the state, vendor,
 * review-summary, loading and error views. inflate builds InboxLayouts.inboxActivity and passes
 * its root to bind. bind requires thirteen child views, looked up in an order that differs from
 * the order of the field declarations. The first null lookup stops the chain and throws with that
 * view's resource name. On success, the constructor stores each view, renaming several.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;
import net.wellavik.planner.features.inbox.presentation.views.InboxConversationStateView;
import net.wellavik.planner.features.inbox.presentation.views.MessageInputView;
import net.wellavik.planner.features.inbox.presentation.views.MessagePresetsView;
import net.wellavik.planner.features.inbox.presentation.views.VendorNotActiveView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.reviewsummary.ReviewSummaryView;

public final class InboxActivityBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BottomNavigationView bottomNav;

    /**
     * The LinearLayout found under ViewIds.container.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ConnectionErrorView errorView;

    /**
     * Holds the InboxConversationStateView found under ViewIds.conversationState.
     */
    @NonNull
    public final InboxConversationStateView stateView;

    /**
     * Holds the MessageInputView found under ViewIds.messageInput.
     */
    @NonNull
    public final MessageInputView inputView;

    /**
     * Holds the RecyclerView found under ViewIds.messageList, separate from presetList.
     */
    @NonNull
    public final RecyclerView messageList;

    /**
     * Holds the MessagePresetsView found under ViewIds.messagePresets, not the same view as
     * presetList.
     */
    @NonNull
    public final MessagePresetsView presetsView;

    @NonNull
    public final CorporateLoadingView loadingView;

    /**
     * The RecyclerView found under ViewIds.presetList.
     */
    @NonNull
    public final RecyclerView presetList;

    @NonNull
    public final ReviewSummaryView reviewSummary;

    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot. It is named root
     * rather than rootView.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Holds the VendorNotActiveView found under ViewIds.vendorNotActive.
     */
    @NonNull
    public final VendorNotActiveView vendorInactiveView;

    @NonNull
    public static InboxActivityBinding bind(@NonNull View rootView) {
        // Updated before every one of the thirteen lookups. When a check fails, it names the id
        // that returned null.
        int id;
        id = ViewIds.appBar;
        AppBarLayout appBar = rootView.findViewById(id);
        if (appBar != null) {
            // Lookup order: app bar, message list, bottom nav, container, preset list, error view,
            // input, loading view, vendor view, presets, state view, toolbar, review summary. This
            // order decides which absent view is reported first.
            id = ViewIds.messageList;
            RecyclerView idsStatusMessageList = rootView.findViewById(id);
            if (idsStatusMessageList != null) {
                id = ViewIds.bottomNav;
                BottomNavigationView bottomNav = rootView.findViewById(id);
                if (bottomNav != null) {
                    id = ViewIds.container;
                    LinearLayout container = rootView.findViewById(id);
                    if (container != null) {
                        id = ViewIds.presetList;
                        RecyclerView presetList = rootView.findViewById(id);
                        if (presetList != null) {
                            id = ViewIds.errorView;
                            ConnectionErrorView errorView = rootView.findViewById(id);
                            if (errorView != null) {
                                id = ViewIds.messageInput;
                                MessageInputView idsStatusMessageInput = rootView.findViewById(id);
                                if (idsStatusMessageInput != null) {
                                    id = ViewIds.loadingView;
                                    CorporateLoadingView loadingView = rootView.findViewById(id);
                                    if (loadingView != null) {
                                        id = ViewIds.vendorNotActive;
                                        VendorNotActiveView vendorNotActiveView = rootView.findViewById(id);
                                        if (vendorNotActiveView != null) {
                                            id = ViewIds.messagePresets;
                                            MessagePresetsView idsStatusMessagePresets = rootView.findViewById(id);
                                            if (idsStatusMessagePresets != null) {
                                                id = ViewIds.conversationState;
                                                InboxConversationStateView idsStateView = rootView.findViewById(id);
                                                if (idsStateView != null) {
                                                    id = ViewIds.toolbar;
                                                    MaterialToolbar toolbar = rootView.findViewById(id);
                                                    if (toolbar != null) {
                                                        id = ViewIds.reviewSummary;
                                                        ReviewSummaryView reviewSummary = rootView.findViewById(id);
                                                        if (reviewSummary != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The arguments follow the lookup order, not the
                                                            // field order.
                                                            return new InboxActivityBinding((ConstraintLayout) rootView,
                                                                    appBar, idsStatusMessageList, bottomNav, container, presetList,
                                                                    errorView, idsStatusMessageInput, loadingView, vendorNotActiveView,
                                                                    idsStatusMessagePresets, idsStateView, toolbar, reviewSummary);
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
        // For example, if every view up to ViewIds.vendorNotActive is found but
        // ViewIds.messagePresets is not, id equals ViewIds.messagePresets and the message ends
        // with its resource name. Views later in the chain are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InboxActivityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the result is the layout's ConstraintLayout root
        // that bind casts, while parent still supplies layout params.
        View root = inflater.inflate(InboxLayouts.inboxActivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Parameters arrive in lookup order. idsStatusMessageList becomes messageList,
     * idsStatusMessageInput becomes inputView, vendorNotActiveView becomes vendorInactiveView,
     * idsStatusMessagePresets becomes presetsView, and idsStateView becomes stateView.
     */
    public InboxActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                                @NonNull RecyclerView idsStatusMessageList,
                                @NonNull BottomNavigationView bottomNav, @NonNull LinearLayout container,
                                @NonNull RecyclerView presetList, @NonNull ConnectionErrorView errorView,
                                @NonNull MessageInputView idsStatusMessageInput,
                                @NonNull CorporateLoadingView loadingView,
                                @NonNull VendorNotActiveView vendorNotActiveView,
                                @NonNull MessagePresetsView idsStatusMessagePresets,
                                @NonNull InboxConversationStateView idsStateView,
                                @NonNull MaterialToolbar toolbar, @NonNull ReviewSummaryView reviewSummary) {
        this.root = rootView;
        this.appBar = appBar;
        this.messageList = idsStatusMessageList;
        this.bottomNav = bottomNav;
        this.container = container;
        this.presetList = presetList;
        this.errorView = errorView;
        this.inputView = idsStatusMessageInput;
        this.loadingView = loadingView;
        this.vendorInactiveView = vendorNotActiveView;
        this.presetsView = idsStatusMessagePresets;
        this.stateView = idsStateView;
        this.toolbar = toolbar;
        this.reviewSummary = reviewSummary;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout held in root.
        return root;
    }
}
