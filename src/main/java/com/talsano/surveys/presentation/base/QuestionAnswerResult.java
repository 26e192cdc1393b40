package com.talsano.surveys.presentation.base;

import com.talsano.surveys.entities.SurveyAnswer;

import java.util.Collections;
import java.util.List;

/**
 * The answers given to one point, and the point they lead to (null: the point after it).
 */
public class QuestionAnswerResult {
    public final List<SurveyAnswer> answers;
    public final Long nextSurveyPointId;
    public final long surveyPointId;

    public QuestionAnswerResult(SurveyAnswer answer, Long nextSurveyPointId, long surveyPointId) {
        // singletonList gives a fixed-size list of one answer, so nothing can be added to or
        // removed from it later.
        this(Collections.singletonList(answer), nextSurveyPointId, surveyPointId);
    }

    public QuestionAnswerResult(List<SurveyAnswer> answers, Long nextSurveyPointId, long surveyPointId) {
        // The list is stored as passed, so later changes by the caller show through answers.
        this.answers = answers;
        this.nextSurveyPointId = nextSurveyPointId;
        this.surveyPointId = surveyPointId;
    }
}
