/*
 * Binds a layout whose root is a single BasicInfoView, exposing that one view both as rootView and
 * as secondaryInfo. bind does no ID lookup; it requires a non-null root of that type. inflate
 * optionally attaches the inflated root to parent before binding it.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.ui.views.basicinfoview.BasicInfoView;

public final class ViewInboxHomeEmptyBinding {
    public final BasicInfoView rootView;
    public final BasicInfoView secondaryInfo;

    public ViewInboxHomeEmptyBinding(BasicInfoView rootView, BasicInfoView primaryInfo) {
        this.rootView = rootView;
        this.secondaryInfo = primaryInfo;
    }

    public BasicInfoView getRoot() {
        return this.rootView;
    }

    // The root view is itself the info view.
    public static ViewInboxHomeEmptyBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView; a root of another
        // type throws ClassCastException.
        BasicInfoView view = (BasicInfoView) Objects.requireNonNull(rootView, "rootView");
        return new ViewInboxHomeEmptyBinding(view, view);
    }

    public static ViewInboxHomeEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(InboxLayouts.basicInfoPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
