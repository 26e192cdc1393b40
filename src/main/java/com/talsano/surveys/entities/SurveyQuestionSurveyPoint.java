package com.talsano.surveys.entities;

import java.util.List;

/**
 * A question point; answerType picks its screen: "single", "multiple", "smiley_scale", "date" or
 * "text".
 */
public class SurveyQuestionSurveyPoint extends SurveyPoint {
    public String answerType;
    public List<QuestionPointAnswer> answers;
    public boolean randomizeAnswers;
    public boolean keepLastAnswerInPlace;
    public List<Question> questions;

    /** The point that the answer with this id leads to, or null when it names none. */
    public Long nextSurveyPointIdFor(Long answerId) {
        if (answers != null && answerId != null) {
            for (QuestionPointAnswer answer : answers) {
                if (answer.id == answerId) {
                    return answer.nextSurveyPointId;
                }
            }
        }
        return null;
    }

    public static class Question {
        /**
         * Null when the JSON gives no limit.
         */
        public Integer maxLength;
    }
}
