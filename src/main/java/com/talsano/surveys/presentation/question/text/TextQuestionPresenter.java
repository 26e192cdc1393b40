/*
 * Presenter for a free-text question point: it creates the matching fragment and turns the
 * fragment's answers into a result. The result always moves on to the point's configured next
 * point, whatever was typed.
 */
package com.talsano.surveys.presentation.question.text;

import androidx.annotation.NonNull;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionFragment;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;

import java.util.List;

public class TextQuestionPresenter extends QuestionPresenter<SurveyQuestionSurveyPoint> {

    public TextQuestionPresenter(@NonNull SurveyQuestionSurveyPoint surveyPoint, @NonNull QuestionListener questionListener) {
        super(surveyPoint, questionListener);
    }

    @Override
    public QuestionViewState getButtonState() {
        return new QuestionViewState(false, true, true, true);
    }

    @Override
    public QuestionFragment createFragment() {
        // The fragment receives this same survey point through its arguments.
        return TextQuestionFragment.newInstance(surveyPoint);
    }

    @Override
    public QuestionAnswerResult buildResult(SurveyAnswer currentAnswer, List<SurveyAnswer> surveyAnswerList) {
        // currentAnswer is not used; the list from the fragment is passed through together with
        // the next point id and this point's own id.
        return new QuestionAnswerResult(surveyAnswerList,
                surveyPoint.nextSurveyPointId,
                ((SurveyQuestionSurveyPoint) surveyPoint).id);
    }
}
