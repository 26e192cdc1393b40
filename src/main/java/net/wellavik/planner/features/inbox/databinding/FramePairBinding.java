/*
 * Wraps a LinearLayout that holds a start and an end FrameLayout, keeping the root and both frames
 * as public fields. bind finds the frames by ID and casts the root, and ContentContainerBinding
 * uses it for its header section.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.wellavik.planner.features.inbox.ViewIds;

public final class FramePairBinding {
    public final LinearLayout rootView;
    public final FrameLayout startFrame;
    public final FrameLayout endFrame;

    public FramePairBinding(LinearLayout rootView, FrameLayout startFrame, FrameLayout endFrame) {
        this.rootView = rootView;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The start frame is checked before the end frame; the LinearLayout cast happens last, so a
     * wrong root type surfaces only after both frames are found.
     */
    public static FramePairBinding bind(View rootView) {
        int id = ViewIds.startFrame;
        FrameLayout startFrame = rootView.findViewById(id);
        if (startFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.endFrame;
        FrameLayout endFrame = rootView.findViewById(id);
        if (endFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FramePairBinding((LinearLayout) rootView, startFrame, endFrame);
    }
}
