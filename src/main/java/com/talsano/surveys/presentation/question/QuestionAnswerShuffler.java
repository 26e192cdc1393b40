/*
 * Decides the display order of a question's answers: unchanged, or randomly shuffled, optionally
 * with the last answer pinned at the end.
 */
package com.talsano.surveys.presentation.question;

import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionAnswerShuffler {

    public static List<QuestionPointAnswer> shuffleAnswers(SurveyQuestionSurveyPoint question) {
        if (!question.randomizeAnswers) {
            // With randomization off, the question's own list object is returned, so changes a
            // caller makes to it also change the question.
            return question.answers;
        }

        // The shuffle works on a copy, so the question's list keeps its order.
        List<QuestionPointAnswer> answers = new ArrayList<>(question.answers);

        // hide last answer before shuffle
        if (question.keepLastAnswerInPlace) {
            // This needs at least one answer, because an empty list makes remove(-1) throw. For
            // [A, B, C, Other], only A, B and C are shuffled and Other is appended again below.
            answers.remove(answers.size() - 1);
        }

        Collections.shuffle(answers);

        // re-add last answer
        if (question.keepLastAnswerInPlace) {
            answers.add(question.answers.get(question.answers.size() - 1));
        }
        return answers;
    }

}
