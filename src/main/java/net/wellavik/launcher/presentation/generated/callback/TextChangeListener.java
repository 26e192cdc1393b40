/*
 * Forwards text-change events to a handler, adding the fixed position given at construction, so
 * one handler can serve several text fields and tell them apart by that number.
 */
package net.wellavik.launcher.presentation.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged{
    public final TextChangeHandler mHandler;
    public final int mPosition;
    public TextChangeListener(TextChangeHandler handler, int position) {
        this.mHandler = handler;
        this.mPosition = position;
    }
    @Override
    public void onTextChanged(java.lang.CharSequence charSequence, int i, int i1, int i2) {
        // The three ints are handed on unchanged and in the order they arrived.
        this.mHandler.handleTextChange(this.mPosition, charSequence, i, i1, i2);
    }
    public interface TextChangeHandler {
        void handleTextChange(int position, java.lang.CharSequence charSequence, int i, int i1, int i2);
    }
}
