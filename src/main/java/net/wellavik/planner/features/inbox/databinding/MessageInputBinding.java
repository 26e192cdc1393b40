/*
 * Binds the message input row: an avatar image, an emoji-capable text field, an attachment frame,
 * a send image and a send progress bar, all inside a ConstraintLayout root. bind looks the five
 * views up in that order, throws a NullPointerException with the resource name of the first ID
 * that does not resolve, then casts the root. inflate creates the row with parent for layout
 * params but unattached, adds it only when attachToParent is true, and binds against the new row
 * rather than the parent.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiEditText;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class MessageInputBinding {
    public final ImageView avatarImage;
    public final EmojiEditText messageInput;
    public final FrameLayout attachmentFrame;
    /**
     * sendImage and sendProgress are separate views found under different IDs; the binding exposes
     * both and leaves their visibility to callers.
     */
    public final ImageView sendImage;
    public final ProgressBar sendProgress;

    public MessageInputBinding(ConstraintLayout rootView, ImageView avatarImage, EmojiEditText messageInput, FrameLayout attachmentFrame, ImageView sendImage, ProgressBar sendProgress) {
        this.avatarImage = avatarImage;
        this.messageInput = messageInput;
        this.attachmentFrame = attachmentFrame;
        this.sendImage = sendImage;
        this.sendProgress = sendProgress;
    }

    public static MessageInputBinding bind(View rootView) {
        int id = ViewIds.avatarImage;
        ImageView avatarImage = rootView.findViewById(id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.messageInput;
        EmojiEditText messageInput = rootView.findViewById(id);
        if (messageInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.attachmentFrame;
        FrameLayout attachmentFrame = rootView.findViewById(id);
        if (attachmentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.sendImage;
        ImageView sendImage = rootView.findViewById(id);
        if (sendImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ViewIds.sendProgress;
        ProgressBar sendProgress = rootView.findViewById(id);
        if (sendProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, after all five
        // lookups have passed.
        return new MessageInputBinding((ConstraintLayout) rootView, avatarImage, messageInput, attachmentFrame, sendImage, sendProgress);
    }

    /**
     * attachToParent true with a null parent throws at addView, after inflation has already
     * happened.
     */
    public static MessageInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(InboxLayouts.messageInput, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
