/*
 * Connects date questions to DatePickerFragment and builds a result that carries the full answer
 * list with the point's fixed next id.
 */
package com.talsano.surveys.presentation.question.date;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;
import com.talsano.surveys.presentation.base.TextQuestionFragment;

import java.util.List;

public class DatePointPresenter extends QuestionPresenter<SurveyQuestionSurveyPoint> {

    public DatePointPresenter(SurveyQuestionSurveyPoint point, final QuestionListener listener) {
        super(point, listener);
    }

    @Override
    public QuestionViewState createViewState() {
        // The same view-state flags as MultipleChoicePointPresenter.
        return new QuestionViewState(false, true, true, true);
    }

    @Override
    public TextQuestionFragment createTextFragment() {
        return DatePickerFragment.newInstance(point);
    }

    @Override
    public QuestionAnswerResult createResult(SurveyAnswer lastAnswer, List<SurveyAnswer> answers) {
        // Routing does not depend on the chosen date: the next point is always
        // point.nextSurveyPointId, and the whole answers list is passed on.
        return new QuestionAnswerResult(answers, point.nextSurveyPointId, point.id);
    }
}
