package com.talsano.surveys.presentation.base;

/**
 * Hears each answered point, with the point that comes next.
 */
public interface QuestionListener {
    /**
     * result.nextSurveyPointId is null when the point that follows in order comes next.
     */
    void onQuestionAnswered(QuestionAnswerResult result);
}
