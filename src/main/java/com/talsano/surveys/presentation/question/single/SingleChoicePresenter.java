/*
 * Presenter for single-choice questions. It builds the text fragment for the point and, once
 * answers arrive, picks the next survey point from the first answer's id, falling back to the
 * point's default next id.
 */
package com.talsano.surveys.presentation.question.single;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;
import com.talsano.surveys.presentation.base.TextQuestionFragment;

import java.util.List;

public class SingleChoicePresenter extends QuestionPresenter<SurveyQuestionSurveyPoint> {

    public SingleChoicePresenter(SurveyQuestionSurveyPoint surveyPoint, QuestionListener listener) {
        super(surveyPoint, listener);
    }

    @Override
    public QuestionViewState createViewState() {
        return new QuestionViewState(false, true, true, true);
    }

    @Override
    public TextQuestionFragment createTextQuestionFragment() {
        return SingleChoiceFragment.newInstance(point);
    }

    @Override
    public QuestionAnswerResult createAnswerResult(SurveyAnswer surveyAnswer, List<SurveyAnswer> answers) {
        return new QuestionAnswerResult(answers, resolveAnswerId(answers), point.id);
    }

    /**
     * If nextSurveyPointIdFor returns an id for the first answer's answerId, that id wins. For a
     * null or empty list, or when it returns null, nextSurveyPointId is returned.
     */
    public final Long resolveAnswerId(List<SurveyAnswer> answers) {
        Long answerId = null;
        if (answers != null && !answers.isEmpty()) answerId = point.nextSurveyPointIdFor(answers.get(0).answerId);
        return answerId == null ? point.nextSurveyPointId : answerId;
    }

}
