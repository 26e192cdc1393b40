package com.talsano.surveys.presentation.base;

import android.content.Context;

import com.talsano.surveys.entities.SurveyAnswer;

import java.util.List;

/**
 * Base of the screens answered with the host's submit button: the answers come from getAnswers
 * or createAnswers, the check from validate or isValid.
 */
public class TextQuestionFragment extends QuestionFragment {
    @Override
    public List<SurveyAnswer> getAnswers() {
        return createAnswers();
    }

    public List<SurveyAnswer> createAnswers() {
        // super is QuestionFragment's getAnswers, which returns an empty list, so this cannot loop
        // back into the override above.
        return super.getAnswers();
    }

    @Override
    public boolean validate() {
        return isValid();
    }

    public boolean isValid() {
        // Accepts by default; screens override isValid or validate.
        return true;
    }

    public void showMessage(Context context, String message) {
        ClickListener.showMessage(context, message);
    }
}
