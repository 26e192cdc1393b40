/*
 * Stand-in for BubbleView's BubbleTextView (com.cpiz BubbleView is not served): the app uses it as a
 * text view that shows the chat bubble's message, so it is a plain AppCompatTextView.
 */
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
