/*
 * Wraps the checklist activity layout in typed references. bind finds six required views under a
 * root that must be a CoordinatorLayout, and inflate builds the layout from
 * ChecklistLayouts.checklistActivity before handing it to bind. Lookups run in a fixed order and
 * stop at the first missing view, which bind reports by its resource name in a
 * NullPointerException. All fields are final and set once in the constructor, so a binding holds
 * the views found at bind time.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.checklist.ChecklistLayouts;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class ChecklistActivityBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBar;
    public final ConnectionErrorView errorView;
    public final CorporateLoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;

    public ChecklistActivityBinding(CoordinatorLayout rootView, AppBarLayout appBar,
                            ConnectionErrorView errorView, CorporateLoadingView loadingView,
                            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                            MaterialToolbar toolbar) {
        this.rootView=rootView;
        this.appBar=appBar;
        this.errorView=errorView;
        this.loadingView=loadingView;
        this.recyclerView=recyclerView;
        this.swipeRefresh=swipeRefresh;
        this.toolbar=toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ChecklistActivityBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null, the
        // code after the nested checks knows which view was missing.
        int id=ViewIds.appBar;
        // findViewById searches rootView and its descendants. The cast throws ClassCastException
        // if the view with this id is not an AppBarLayout, a failure separate from the null check.
        AppBarLayout appBar=(AppBarLayout)rootView.findViewById(id);
        if(appBar!=null){
            id=ViewIds.activityErrorView;
            ConnectionErrorView errorView=(ConnectionErrorView)rootView.findViewById(id);
            if(errorView!=null){
                id=ViewIds.activityLoadingView;
                CorporateLoadingView loadingView=(CorporateLoadingView)rootView.findViewById(id);
                if(loadingView!=null){
                    id=ViewIds.recyclerView;
                    RecyclerView recyclerView=(RecyclerView)rootView.findViewById(id);
                    if(recyclerView!=null){
                        id=ViewIds.swipeRefresh;
                        SwipeRefreshLayout swipeRefresh=(SwipeRefreshLayout)rootView.findViewById(id);
                        if(swipeRefresh!=null){
                            id=ViewIds.toolbar;
                            MaterialToolbar toolbar=(MaterialToolbar)rootView.findViewById(id);
                            if(toolbar!=null){
                                // The root cast comes after all six lookups, so a missing child is
                                // reported before a root that is not a CoordinatorLayout fails
                                // with ClassCastException.
                                return new ChecklistActivityBinding((CoordinatorLayout)rootView,
                                appBar,errorView,loadingView,recyclerView,swipeRefresh,toolbar);
                                
                            }

                        }

                    }

                }

            }

        }

        // Example: if appBar and errorView are found but activityLoadingView is null, id is left
        // at ViewIds.activityLoadingView and the message names that resource. If the id has no
        // resource entry, getResourceName throws Resources.NotFoundException instead.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    public static ChecklistActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
                            boolean attachToRoot) {
        // Inflating with root as parent but attachToRoot false lets root's layout params apply
        // without adding the view yet.
        View view=inflater.inflate(ChecklistLayouts.checklistActivity,root,false);
        // When attachToRoot is true, root must be non-null, or addView throws a
        // NullPointerException.
        if(attachToRoot){
            root.addView(view);
        }

        // bind runs after addView, so if a required view is missing, the exception is thrown with
        // the view already attached to root.
        return bind(view);

    }

}
