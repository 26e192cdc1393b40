/*
 * Presents a form survey point through FormFragment and passes on the whole list of field answers.
 * Its view-state flags differ from CtaStep's in the first and third positions, and the next point
 * is always the point's nextSurveyPointId.
 */
package com.talsano.surveys.presentation.form;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;
import com.talsano.surveys.presentation.base.TextQuestionFragment;

import java.util.List;

public class FormStep extends QuestionPresenter<SurveyFormSurveyPoint> {
    public FormStep(SurveyFormSurveyPoint point, QuestionListener listener) {
        super(point, listener);
    }

    @Override
    public QuestionViewState createViewState() {
        return new QuestionViewState(false, true, true, true);
    }

    @Override
    public TextQuestionFragment createFragment() {
        return FormFragment.newInstance(surveyPoint);
    }

    @Override
    public QuestionAnswerResult createAnswerResult(SurveyAnswer answer, List<SurveyAnswer> answers) {
        // Passes the full answers list from FormFragment.getAnswers, with one entry per input
        // field, rather than the single answer; the id comes from getId(), where CtaStep reads the
        // id field directly.
        return new QuestionAnswerResult(answers, surveyPoint.nextSurveyPointId, surveyPoint.getId());
    }
}
