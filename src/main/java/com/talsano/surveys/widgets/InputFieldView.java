/*
 * A vertical LinearLayout with a label above an input, both built in the constructor; the setters
 * forward to these two views, and showError and clearError toggle the input's required-field
 * error.
 */
package com.talsano.surveys.widgets;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsano.surveys.StringIds;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.theming.EditTextBackgroundDrawable;

/**
 * One labelled text input of a form.
 */
public class InputFieldView extends LinearLayout {
    public final TextView label;
    public final EditText input;

    public InputFieldView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        label = new TextView(context);
        input = new EditText(context);
        addView(label);
        // The input is given full width and content height explicitly.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    public void setColorScheme(ThemeColorScheme colorScheme) {
        label.setTextColor(colorScheme.textSecondary);
        input.setTextColor(colorScheme.inputTextColor);
        // A new background is built on each call, so a later scheme also replaces the outline and
        // fill colours.
        input.setBackground(new EditTextBackgroundDrawable(getContext(), colorScheme));
    }

    public String getText() {
        // The text is returned untrimmed, so a field that holds only spaces is not empty here.
        return input.getText().toString();
    }

    public void showError() {
        // This uses the EditText's own error display; clearError removes it by passing null.
        input.setError(getContext().getString(StringIds.formRequiredFieldEmpty));
    }

    public void clearError() {
        input.setError(null);
    }
}
