package com.talsano.surveys.presentation.base;

import android.content.Context;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyPoint;

import java.util.List;

/**
 * Joins a survey point to its screens. The presenters override the hooks under differing names;
 * each name here falls through to the next, so the host calls createViewState, createFragment
 * (the text part), createImageFragment (the tap part) and answer.
 */
public abstract class QuestionPresenter<T extends SurveyPoint> {
    public final T point;
    public final T surveyPoint;
    public final QuestionListener listener;

    public QuestionPresenter(T point, QuestionListener listener) {
        this.point = point;
        // point and surveyPoint always refer to the same object.
        this.surveyPoint = point;
        this.listener = listener;
    }

    public QuestionViewState createViewState() {
        return getButtonState();
    }

    public QuestionViewState getButtonState() {
        // null unless a presenter overrides createViewState or getButtonState.
        return null;
    }

    public QuestionFragment createFragment() {
        return createTextFragment();
    }

    public TextQuestionFragment createTextFragment() {
        return createTextQuestionFragment();
    }

    public TextQuestionFragment createTextQuestionFragment() {
        return null;
    }

    public ImageQuestionFragment createImageFragment(Context context) {
        return createImageQuestionFragment(context);
    }

    public ImageQuestionFragment createImageQuestionFragment(Context context) {
        // null unless a presenter overrides one of the two names, so callers must allow for a
        // point without a tap part.
        return null;
    }

    public QuestionAnswerResult createAnswerResult(SurveyAnswer answer, List<SurveyAnswer> answers) {
        return createResult(answer, answers);
    }

    public QuestionAnswerResult createResult(SurveyAnswer answer, List<SurveyAnswer> answers) {
        return buildResult(answer, answers);
    }

    public QuestionAnswerResult buildResult(SurveyAnswer answer, List<SurveyAnswer> answers) {
        // null unless one of the three result names is overridden; answer then hands null to the
        // listener.
        return null;
    }

    /** Hands the answers of this point on to the listener. */
    public final void answer(SurveyAnswer answer, List<SurveyAnswer> answers) {
        // listener must not be null; answer is final, so presenters shape the result only through
        // the result hooks.
        listener.onQuestionAnswered(createAnswerResult(answer, answers));
    }
}
