/*
 * Holds and themes the views of a plain answer row in a single-choice list. The constructor looks
 * up the radio button and label once and colours them from the theme. bind refreshes the text, the
 * selection state and the click handler each time the row is reused for another answer.
 */
package com.talsano.surveys.presentation.question.single;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.theming.CheckedRadioDrawable;
import com.talsano.surveys.presentation.theming.ThemedButtonDrawable;
import com.talsano.surveys.presentation.theming.ThemedTextColor;
import com.talsano.surveys.presentation.theming.UncheckedRadioDrawable;

public class ChoiceViewHolder extends RecyclerView.ViewHolder {

    public TextView label;
    public RadioButton radioButton;

    public ChoiceViewHolder(View itemView, ThemeColorScheme colorScheme, boolean isChecked) {
        super(itemView);

        radioButton = itemView.findViewById(ViewIds.choice_radio_button);
        // The drawable variant is picked once per holder here; bind later only toggles the
        // button's checked state.
        ThemedButtonDrawable buttonDrawable = isChecked
                ? new CheckedRadioDrawable(itemView.getContext(), colorScheme)
                : new UncheckedRadioDrawable(itemView.getContext(), colorScheme);
        radioButton.setButtonDrawable(buttonDrawable);

        label = itemView.findViewById(ViewIds.choice_label);
        label.setTextColor(new ThemedTextColor(colorScheme));

        ((androidx.cardview.widget.CardView) itemView).setCardBackgroundColor(colorScheme.cardBackgroundColor);
    }

    /**
     * Called on every bind; the listener replaces whatever an earlier answer set on this reused
     * row.
     */
    public void bind(QuestionPointAnswer answer, boolean isSelected, View.OnClickListener clickListener) {
        label.setText(answer.text);
        label.setSelected(isSelected);
        radioButton.setChecked(isSelected);
        itemView.setOnClickListener(clickListener);
    }
}
