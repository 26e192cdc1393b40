/*
 * Holds an answer row that adds a free-text comment input to the radio choice. The constructor
 * themes the radio button, label, input and both cards once. bind ties the row to one answer: it
 * copies the stored comment into the input and writes every edit back into answer.comment. The
 * input is shown only while the row is selected. Because holders are recycled, bind swaps the text
 * watcher so edits only reach the answer the row currently shows.
 */
package com.talsano.surveys.presentation.question.single;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.theming.CheckedRadioDrawable;
import com.talsano.surveys.presentation.theming.EditTextBackgroundDrawable;
import com.talsano.surveys.presentation.theming.ThemedButtonDrawable;
import com.talsano.surveys.presentation.theming.ThemedTextColor;
import com.talsano.surveys.presentation.theming.UncheckedRadioDrawable;

public class EditableChoiceViewHolder extends RecyclerView.ViewHolder {

    public final TextView label;
    public final RadioButton radioButton;
    public final EditText editText;
    /**
     * Watcher belonging to the answer bound last, kept so the next bind can detach it before
     * reuse.
     */
    public TextWatcher textWatcher;
    /**
     * Inner card that takes the row's clicks instead of the whole item.
     */
    public final View container;

    public EditableChoiceViewHolder(View itemView, ThemeColorScheme colorScheme, boolean isChecked) {
        super(itemView);
        radioButton = itemView.findViewById(ViewIds.choice_radio_button);
        label = itemView.findViewById(ViewIds.choice_label);
        container = itemView.findViewById(ViewIds.choice_card);
        editText = itemView.findViewById(ViewIds.choice_comment_input);

        ThemedButtonDrawable buttonDrawable = isChecked
                ? new CheckedRadioDrawable(itemView.getContext(), colorScheme)
                : new UncheckedRadioDrawable(itemView.getContext(), colorScheme);
        radioButton.setButtonDrawable(buttonDrawable);

        label.setTextColor(new ThemedTextColor(colorScheme));
        editText.setBackground(new EditTextBackgroundDrawable(itemView.getContext(), colorScheme));
        editText.setTextColor(colorScheme.inputTextColor);

        ((androidx.cardview.widget.CardView) itemView.findViewById(ViewIds.choice_card))
                .setCardBackgroundColor(colorScheme.cardBackgroundColor);
        ((androidx.cardview.widget.CardView) itemView)
                .setCardBackgroundColor(colorScheme.cardBackgroundColor);
    }

    public void bind(final QuestionPointAnswer answer, boolean isSelected, View.OnClickListener clickListener) {
        label.setText(answer.text);
        label.setSelected(isSelected);
        radioButton.setChecked(isSelected);
        container.setOnClickListener(clickListener);

        // Detach before setText. Otherwise the programmatic setText below would fire the previous
        // answer's watcher and overwrite that answer's comment with this answer's text.
        editText.removeTextChangedListener(textWatcher);
        editText.setText(answer.comment);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                answer.comment = editable.toString();
            }
        };
        editText.addTextChangedListener(textWatcher);
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the input; the typed
        // comment stays in answer.comment either way.
        editText.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
