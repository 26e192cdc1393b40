/*
 * Connects multiple-choice questions to MultipleChoiceFragment and returns every selected choice
 * with the point's fixed next id.
 */
package com.talsano.surveys.presentation.question.multiple;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;
import com.talsano.surveys.presentation.base.TextQuestionFragment;

import java.util.List;

public class MultipleChoicePointPresenter extends QuestionPresenter<SurveyQuestionSurveyPoint> {

    public MultipleChoicePointPresenter(SurveyQuestionSurveyPoint point, final QuestionListener listener) {
        super(point, listener);
    }

    @Override
    public QuestionViewState createViewState() {
        // The same view-state flags as DatePointPresenter.
        return new QuestionViewState(false, true, true, true);
    }

    @Override
    public TextQuestionFragment createTextFragment() {
        return MultipleChoiceFragment.newInstance(point);
    }

    @Override
    public QuestionAnswerResult createResult(SurveyAnswer lastAnswer, List<SurveyAnswer> answers) {
        // The answers list has one entry per selected choice. The next point is
        // point.nextSurveyPointId no matter which choices, or how many, were picked.
        return new QuestionAnswerResult(answers, point.nextSurveyPointId, point.id);
    }
}
