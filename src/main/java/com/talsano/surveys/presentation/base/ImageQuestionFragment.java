package com.talsano.surveys.presentation.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talsano.surveys.entities.SurveyAnswer;

/**
 * Base of the screens answered by a tap (score, smiley, call-to-action button); the tap goes to
 * the hosting activity, known here as listener and as answerListener.
 */
public class ImageQuestionFragment extends QuestionFragment {
    public AnswerListener listener;
    public AnswerListener answerListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement AnswerListener; both
        // fields then refer to the same host object.
        listener = (AnswerListener) context;
        answerListener = listener;
    }

    public interface AnswerListener {
        void onAnswer(SurveyAnswer answer);

        /**
         * Screens may call either name; both reach onAnswer unless the host overrides
         * onAnswerSelected.
         */
        default void onAnswerSelected(SurveyAnswer answer) {
            onAnswer(answer);
        }
    }
}
