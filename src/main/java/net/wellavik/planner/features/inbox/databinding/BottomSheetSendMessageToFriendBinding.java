/*
 * Binds a bottom-sheet layout's views to typed, non-null fields. inflate builds the layout from
 * InboxLayouts.conversationList, adds it to the parent if asked, and passes the root to bind. bind
 * looks up six child views by id in a fixed order inside nested null checks, and the first lookup
 * that returns null ends the chain with an exception. When every lookup succeeds, the constructor
 * copies the results into final fields that callers read later.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class BottomSheetSendMessageToFriendBinding {
    @NonNull
    public final ConnectionErrorView errorView;

    /**
     * Holds the TextView found under ViewIds.title.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * Holds the RecyclerView found under ViewIds.conversationList.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CorporateLoadingView loadingView;

    /**
     * Holds the view given to bind, cast to LinearLayout, so the layout's root must be a
     * LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public static BottomSheetSendMessageToFriendBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a check fails it still holds the id that was just
        // searched for, and the error message reports that id.
        int id;
        id = ViewIds.title;
        TextView errorViewText = rootView.findViewById(id);
        if (errorViewText != null) {
            id = ViewIds.errorView;
            ConnectionErrorView errorView = rootView.findViewById(id);
            if (errorView != null) {
                id = ViewIds.loadingView;
                CorporateLoadingView loadingView = rootView.findViewById(id);
                if (loadingView != null) {
                    id = ViewIds.conversationList;
                    RecyclerView inboxList = rootView.findViewById(id);
                    if (inboxList != null) {
                        id = ViewIds.secondaryText;
                        TextView errorViewTitle = rootView.findViewById(id);
                        if (errorViewTitle != null) {
                            id = ViewIds.separator;
                            // ViewIds.secondaryText and ViewIds.separator must both be present
                            // too, or bind throws before it constructs anything.
                            View listStatus = rootView.findViewById(id);
                            if (listStatus != null) {
                                return new BottomSheetSendMessageToFriendBinding((LinearLayout) rootView,
                                        errorViewText, errorView, loadingView, inboxList, errorViewTitle,
                                        listStatus);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the title and error views are
        // found but ViewIds.loadingView is not, id still equals ViewIds.loadingView and the
        // message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetSendMessageToFriendBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means parent is used only for layout params. The call
        // then returns the layout's own root, which is the view bind expects.
        View root = inflater.inflate(InboxLayouts.conversationList, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root as the layout root rather than the
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Callers normally reach this through bind, which passes only non-null views. errorViewText is
     * stored as emptyText and inboxList as list.
     */
    public BottomSheetSendMessageToFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView errorViewText,
                                   @NonNull ConnectionErrorView errorView,
                                   @NonNull CorporateLoadingView loadingView,
                                   @NonNull RecyclerView inboxList, @NonNull TextView errorViewTitle,
                                   @NonNull View listStatus) {
        this.rootView = rootView;
        this.emptyText = errorViewText;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.list = inboxList;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received or that inflate created.
        return rootView;
    }
}
