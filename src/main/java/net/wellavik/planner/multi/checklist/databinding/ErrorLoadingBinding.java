/*
 * Binds a layout that holds a retry button, error and loading views, two images, a content
 * container and two texts under a ConstraintLayout root. bind fetches eight views in order and
 * stops at the first missing one with a NullPointerException that names it. The constructor stores
 * seven of those views under new names alongside the root, which getRoot returns.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class ErrorLoadingBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton btAction;
    public final ConnectionErrorView errorView;
    public final CorporateLoadingView loadingView;
    public final ImageView ivClose;
    public final LinearLayout tasksContainer;
    public final TextView tvTitle;
    public final TextView tvDescription;

    /**
     * Renaming is by position: retryButton to btAction, imageOne to ivClose, contentLayout to
     * tasksContainer, textOne to tvTitle and textTwo to tvDescription. bind requires imageTwo, but
     * it is not stored.
     */
    public ErrorLoadingBinding(ConstraintLayout rootView, MaterialButton retryButton,
                            ConnectionErrorView errorView, CorporateLoadingView loadingView,
                            ImageView imageOne, ImageView imageTwo, LinearLayout contentLayout,
                            TextView textOne, TextView textTwo) {
        this.rootView=rootView;
        this.btAction=retryButton;
        this.errorView=errorView;
        this.loadingView=loadingView;
        this.ivClose=imageOne;
        this.tasksContainer=contentLayout;
        this.tvTitle=textOne;
        this.tvDescription=textTwo;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ErrorLoadingBinding bind(View rootView) {
        int id=ViewIds.retryButton;
        MaterialButton retryButton=(MaterialButton)rootView.findViewById(id);
        if(retryButton!=null){
            // Uses ViewIds.errorView and ViewIds.loadingView rather than the activityErrorView and
            // activityLoadingView ids read by ChecklistActivityBinding, so the views here must
            // carry these ids.
            id=ViewIds.errorView;
            ConnectionErrorView errorView=(ConnectionErrorView)rootView.findViewById(id);
            if(errorView!=null){
                id=ViewIds.loadingView;
                CorporateLoadingView loadingView=(CorporateLoadingView)rootView.findViewById(id);
                if(loadingView!=null){
                    id=ViewIds.imageOne;
                    ImageView imageOne=(ImageView)rootView.findViewById(id);
                    if(imageOne!=null){
                        id=ViewIds.imageTwo;
                        ImageView imageTwo=(ImageView)rootView.findViewById(id);
                        if(imageTwo!=null){
                            id=ViewIds.contentLayout;
                            // The container is cast to LinearLayout, so it must be a LinearLayout
                            // or a subclass; any other type throws ClassCastException.
                            LinearLayout contentLayout=(LinearLayout)rootView.findViewById(id);
                            if(contentLayout!=null){
                                id=ViewIds.textOne;
                                TextView textOne=(TextView)rootView.findViewById(id);
                                if(textOne!=null){
                                    id=ViewIds.textTwo;
                                    TextView textTwo=(TextView)rootView.findViewById(id);
                                    if(textTwo!=null){
                                        // The root cast to ConstraintLayout runs only after all
                                        // eight views are found.
                                        return new ErrorLoadingBinding((ConstraintLayout)rootView,retryButton,
                                        errorView,loadingView,imageOne,imageTwo,contentLayout,
                                        textOne,textTwo);
                                        
                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // id is the last id tried; for example, if only textTwo is missing, the message names
        // ViewIds.textTwo.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
