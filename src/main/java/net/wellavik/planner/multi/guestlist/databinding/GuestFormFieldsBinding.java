/*
 * Binds the views of a form-field layout rooted in a LinearLayout: two FormLabelView labels, a
 * FormSwitcherView, a text input, a dropdown, a hint text and an emoji helper text. bind looks up
 * these seven children in that order and, once all are non-null, passes them with the root to the
 * constructor, which stores every one. A missing child ends the chain with a NullPointerException
 * naming its ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import net.wellavik.planner.ui.views.formlabel.FormLabelView;
import net.wellavik.planner.ui.views.formswitcher.FormSwitcherView;

public final class GuestFormFieldsBinding {
    public final FormLabelView firstLabel;
    public final FormLabelView secondLabel;
    public final FormSwitcherView switcher;
    public final TextInputEditText textInput;
    public final MaterialAutoCompleteTextView dropdownInput;
    public final TextView hintText;
    public final EmojiAppCompatTextView helperEmoji;
    public final LinearLayout rootView;

    /**
     * All eight arguments, the root included, are kept. The two labels share a type, so their
     * position here is the only thing that separates the titleLabel view from the subtitleLabel
     * view.
     */
    public GuestFormFieldsBinding(LinearLayout rootView, FormLabelView firstLabel, FormLabelView secondLabel, FormSwitcherView switcher, TextInputEditText textInput, MaterialAutoCompleteTextView dropdownInput, TextView hintText, EmojiAppCompatTextView helperEmoji) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.switcher = switcher;
        this.textInput = textInput;
        this.dropdownInput = dropdownInput;
        this.hintText = hintText;
        this.helperEmoji = helperEmoji;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast to LinearLayout only on success, so a root of another type throws
     * ClassCastException after all seven children have been found.
     */
    public static GuestFormFieldsBinding bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.titleLabel;
        // firstLabel holds the view with ID titleLabel, and secondLabel below holds the one with
        // ID subtitleLabel.
        FormLabelView firstLabel = (FormLabelView) rootView.findViewById(i);
        if (firstLabel != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.subtitleLabel;
            FormLabelView secondLabel = (FormLabelView) rootView.findViewById(i);
            if (secondLabel != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.formSwitcher;
                FormSwitcherView switcher = (FormSwitcherView) rootView.findViewById(i);
                if (switcher != null) {
                    i = net.wellavik.planner.multi.guestlist.ViewIds.textInput;
                    TextInputEditText textInput = (TextInputEditText) rootView.findViewById(i);
                    if (textInput != null) {
                        i = net.wellavik.planner.multi.guestlist.ViewIds.dropdownInput;
                        MaterialAutoCompleteTextView dropdownInput = (MaterialAutoCompleteTextView) rootView.findViewById(i);
                        if (dropdownInput != null) {
                            i = net.wellavik.planner.multi.guestlist.ViewIds.hintText;
                            TextView hintText = (TextView) rootView.findViewById(i);
                            if (hintText != null) {
                                i = net.wellavik.planner.multi.guestlist.ViewIds.helperEmoji;
                                EmojiAppCompatTextView helperEmoji = (EmojiAppCompatTextView) rootView.findViewById(i);
                                if (helperEmoji != null) {
                                    return new GuestFormFieldsBinding((LinearLayout) rootView, firstLabel, secondLabel, switcher, textInput, dropdownInput, hintText, helperEmoji);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID whose lookup returned null. For example, if textInput is absent, the
        // chain stops at that check and the message names ViewIds.textInput; dropdownInput and the
        // later IDs are never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
