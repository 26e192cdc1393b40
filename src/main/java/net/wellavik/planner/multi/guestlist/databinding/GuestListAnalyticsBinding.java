/*
 * Wraps an inflated analytics screen so callers reach its header, three section views,
 * connection-error view, loading view and scroll container through typed fields instead of
 * repeated lookups. The static bind method takes the root view and resolves each child by its id
 * from GuestListIds. It throws a NullPointerException naming the first id that cannot be found,
 * and only when every child is present does it call the constructor. The binding only holds
 * references: it neither creates nor changes any view.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.multi.guestlist.presentation.views.AnalyticsHeaderView;
import net.wellavik.planner.multi.guestlist.presentation.views.AnalyticsSectionView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListAnalyticsBinding {
    /**
     * All fields are final and set once, so a binding stays tied to the view tree it was built
     * from; if the layout is inflated again, bind must be called again for the new tree.
     */
    public final AnalyticsHeaderView header;
    public final AnalyticsSectionView firstSection;
    public final AnalyticsSectionView secondSection;
    public final AnalyticsSectionView thirdSection;
    public final ConnectionErrorView errorView;
    public final CorporateLoadingView loadingView;
    public final NestedScrollView svContent;

    /**
     * Stores children that are already resolved; going through bind guarantees that none of them
     * is null, while calling this constructor directly skips that check.
     */
    public GuestListAnalyticsBinding(FrameLayout root, AnalyticsHeaderView header, AnalyticsSectionView firstSection, AnalyticsSectionView secondSection, AnalyticsSectionView thirdSection, ConnectionErrorView errorView, CorporateLoadingView loadingView, NestedScrollView svContent) {
        this.header = header;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.svContent = svContent;
    }

    /**
     * Expects the root of the analytics layout; findViewById searches that view and all its
     * descendants, so a child is found at any nesting depth.
     */
    public static GuestListAnalyticsBinding bind(View view) {
        int idHeader = GuestListIds.header;
        AnalyticsHeaderView header = view.findViewById(idHeader);
        // findViewById returns null when no view in the subtree carries the id; the id's resource
        // name goes into the message so the layout that lacks the view can be identified.
        if (header == null) {
             String missingId = view.getResources().getResourceName(idHeader);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idFirstSection = GuestListIds.firstSection;
        AnalyticsSectionView firstSection = view.findViewById(idFirstSection);
        if (firstSection == null) {
            String missingId = view.getResources().getResourceName(idFirstSection);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idSecondSection = GuestListIds.secondSection;
        AnalyticsSectionView secondSection = view.findViewById(idSecondSection);
        if (secondSection == null) {
            String missingId = view.getResources().getResourceName(idSecondSection);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idThirdSection = GuestListIds.thirdSection;
        AnalyticsSectionView thirdSection = view.findViewById(idThirdSection);
        if (thirdSection == null) {
            String missingId = view.getResources().getResourceName(idThirdSection);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idErrorView = GuestListIds.errorView;
        ConnectionErrorView errorView = view.findViewById(idErrorView);
        if (errorView == null) {
            String missingId = view.getResources().getResourceName(idErrorView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idLoadingView = GuestListIds.loadingView;
        CorporateLoadingView loadingView = view.findViewById(idLoadingView);
        if (loadingView == null) {
            String missingId = view.getResources().getResourceName(idLoadingView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The checks run in field order, so if both the loading view and the scroll view were
        // absent, the error would name the loading view, not this one.
        int idScrollView = GuestListIds.scrollView;
        NestedScrollView svContent = view.findViewById(idScrollView);
        if (svContent == null) {
            String missingId = view.getResources().getResourceName(idScrollView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root itself to be a FrameLayout; any other root type fails here
        // with a ClassCastException, even though every child was found.
        return new GuestListAnalyticsBinding((FrameLayout) view, header, firstSection, secondSection, thirdSection,
                errorView, loadingView, svContent);
    }
}
