/*
 * Shows a free-text survey question with a live character counter and hands the typed text back as
 * the answer. newInstance packs the survey point into the arguments, and onCreateView inflates the
 * layout and caches its views. onActivityCreated then reads the point back, picks the length limit
 * and wires a TextWatcher that refreshes the counter on every edit. applyTheme and getAnswers read
 * the cached views, so they only work once onCreateView has run.
 */
package com.talsano.surveys.presentation.question.text;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.IntegerIds;
import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.StringIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.QuestionFragment;
import com.talsano.surveys.presentation.theming.EditTextBackgroundDrawable;

import java.util.Collections;
import java.util.List;

public class TextQuestionFragment extends QuestionFragment {

    public EditText answerInput;
    public View background;

    public TextView counterView;
    /**
     * Length limit shown in the counter; it stays null until onActivityCreated has found a survey
     * point.
     */
    public Integer maxLength;

    public SurveyQuestionSurveyPoint surveyPoint;

    public static TextQuestionFragment newInstance(SurveyQuestionSurveyPoint surveyPoint) {
        Bundle arguments = new Bundle();
        // The key must match the one read back in onActivityCreated.
        arguments.putParcelable("SURVEY_POINT", surveyPoint);
        TextQuestionFragment fragment = new TextQuestionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void applyTheme(@NonNull ThemeColorScheme colorScheme) {
        counterView.setTextColor(colorScheme.textColor);
        answerInput.setBackground(new EditTextBackgroundDrawable(requireContext(), colorScheme));
        answerInput.setTextColor(colorScheme.textColor);
        ((CardView) getView()).setCardBackgroundColor(colorScheme.backgroundColor);
        background.setBackgroundColor(colorScheme.backgroundColor);
    }

    @Override
    public List<SurveyAnswer> getAnswers() {
        // Always exactly one answer holding the current text, which is empty if nothing was typed.
        SurveyAnswer answer = new SurveyAnswer();
        answer.text = answerInput.getText().toString();
        return Collections.singletonList(answer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }

        // Without arguments or a survey point, neither the counter nor the watcher is set up.
        if (surveyPoint != null) {
            // Only the first question of the point supplies the limit; a missing value falls back
            // to the integer resource.
            maxLength = surveyPoint.questions.get(0).maxLength;
            if (maxLength == null) {
                maxLength = getResources().getInteger(IntegerIds.default_max_length);
            }

            // Fills the counter once for any text already in the field, since the watcher only
            // fires on later edits.
            updateCounter(answerInput.length());

            answerInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // do nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCounter(s.length());
                }
            });
        }
    }

    public final void updateCounter(int currentLength) {
        // Formats the counter string resource with the current length and the limit, e.g. 12 and
        // 250 for twelve typed characters under a limit of 250.
        counterView.setText(getResources().getString(StringIds.character_counter, currentLength, maxLength));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.text_question, container, false);
        answerInput = view.findViewById(ViewIds.answer_input);
        background = view.findViewById(ViewIds.background);
        counterView = view.findViewById(ViewIds.counter);
        return view;
    }
}
